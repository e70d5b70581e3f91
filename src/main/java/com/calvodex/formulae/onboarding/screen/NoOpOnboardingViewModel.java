/*
 * Singleton ViewModelAction with no state; every use shares the one INSTANCE object.
 */
package com.calvodex.formulae.onboarding.screen;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

import org.jetbrains.annotations.NotNull;

public final class NoOpOnboardingViewModel implements ViewModelAction {
    @NotNull
    public static final NoOpOnboardingViewModel INSTANCE = new NoOpOnboardingViewModel();
}
