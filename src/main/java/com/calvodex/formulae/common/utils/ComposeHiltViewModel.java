package com.calvodex.formulae.common.utils;

import android.content.Context;

import androidx.compose.ui.platform.e0;
import androidx.lifecycle.b1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComposeHiltViewModel {
    @Nullable
    public static final dagger.hilt.android.internal.lifecycle.d rememberHiltViewModel(
            @NotNull b1 defaultViewModelProviderFactory, @Nullable androidx.compose.runtime.j composer) {
        composer.e(663080417);
        // Returns null unless the factory is an androidx.navigation.i. Only in that case is a
        // factory built from the current Context.
        dagger.hilt.android.internal.lifecycle.d factory = defaultViewModelProviderFactory instanceof androidx.navigation.i
                ? androidx.hilt.navigation.a.a((Context) composer.I(e0.b_4),
                        (androidx.navigation.i) defaultViewModelProviderFactory)
                : null;
        composer.E();
        return factory;
    }
}
