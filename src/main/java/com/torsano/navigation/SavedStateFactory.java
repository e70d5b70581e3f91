/*
 * ViewModelProvider.Factory that ignores modelClass and always returns factory.create(key).
 * Because of the unchecked cast, asking for a class other than LinkViewModel raises a
 * ClassCastException only where the result is used.
 */
package com.torsano.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class SavedStateFactory implements ViewModelProvider.Factory {
    public final LinkViewModel.LinkViewModelFactory factory;
    public final String key;

    public SavedStateFactory(LinkViewModel.LinkViewModelFactory factory, String key) {
        this.factory = factory;
        this.key = key;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        return (T) factory.create(key);
    }
}
