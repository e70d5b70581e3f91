/*
 * Implements OnboardingRepository on top of OnBoardingDataStoreManager. Completing onboarding
 * writes true through updateUserOnboarded, and the status check returns whatever
 * getIfUserIsOnboarded yields. Both are coroutine calls that take a Continuation and may return
 * COROUTINE_SUSPENDED instead of a value.
 */
package com.calvodex.formulae.onboarding_data.repository;

import com.calvodex.formulae.onboarding_data.datastore.OnBoardingDataStoreManager;
import com.calvodex.formulae.onboarding_domain.repository.OnboardingRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnboardingRepositoryImpl implements OnboardingRepository {

    @NotNull
    public final OnBoardingDataStoreManager dataStore;

    public OnboardingRepositoryImpl(@NotNull OnBoardingDataStoreManager onBoardingDataStoreManager) {
        this.dataStore = onBoardingDataStoreManager;
    }

    @Override
    @Nullable
    public final Object completeOnboarding(@NotNull Continuation continuation) {
        // If the store call suspends, the marker is passed back so the caller resumes later. Any
        // other result is discarded and Unit is returned, so callers never see the store's own
        // return value.
        Object result = this.dataStore.updateUserOnboarded(true, continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = Unit.INSTANCE;
        }
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    @Nullable
    public final Object isOnboardingComplete(@NotNull Continuation<? super Boolean> continuation) {
        return this.dataStore.getIfUserIsOnboarded(continuation);
    }
}
