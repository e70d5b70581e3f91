/*
 * Adapts OnboardingViewModel.Factory to ViewModelProvider. create ignores the requested class,
 * builds the model from the stored key and returns it through an unchecked cast to T.
 */
package com.torsano.onboarding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final OnboardingViewModel.Factory factory;
    public final String key;

    public ViewModelFactory(OnboardingViewModel.Factory factory, String key) {
        this.factory = factory;
        this.key = key;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        return (T) factory.create(key);
    }
}
