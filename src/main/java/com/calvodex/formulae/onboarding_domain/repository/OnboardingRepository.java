package com.calvodex.formulae.onboarding_domain.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Information about onboarding
 */
public abstract interface OnboardingRepository {

    /**
     * Complete onboarding
     */
    public abstract Object completeOnboarding(@NotNull Continuation<? super Unit> continuation);

    /**
     * Is onboarding complete
     */
    public abstract Object isOnboardingComplete(@NotNull Continuation<? super Boolean> continuation);
}
