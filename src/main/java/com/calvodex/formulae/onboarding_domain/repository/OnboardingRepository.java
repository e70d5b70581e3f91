package com.calvodex.formulae.onboarding_domain.repository;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Information about onboarding
 */
public abstract interface OnboardingRepository {

    /**
     * Complete onboarding
     */
    @Nullable
    public abstract Object completeOnboarding(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Is onboarding complete
     */
    @Nullable
    public abstract Object isOnboardingComplete(@NotNull Continuation continuation);
}
