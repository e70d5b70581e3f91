/*
 * Builds a Hilt ViewModel factory for a navigation back stack entry, using the Context read from
 * the composition's LocalContext, inside a Compose replaceable group.
 */
package com.calvodex.formulae.common.utils;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComposeHiltViewModel {
    @Nullable
    public static final androidx.lifecycle.ViewModelProvider.Factory rememberHiltViewModel(
            @NotNull ViewModelStoreOwner defaultViewModelProviderFactory, @Nullable androidx.compose.runtime.Composer composer) {
        // This fixed key opens a group that the matching endReplaceableGroup below has to close
        // before the method returns. That is why the factory is kept in a local first instead of
        // being returned from inside the group.
        composer.startReplaceableGroup(663080417);
        // Returns null unless the factory is an androidx.navigation.NavBackStackEntry. Only in that case is a
        // factory built from the current Context.
        androidx.lifecycle.ViewModelProvider.Factory factory = defaultViewModelProviderFactory instanceof androidx.navigation.NavBackStackEntry
                ? androidx.hilt.navigation.HiltViewModelFactory.create((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()),
                        (androidx.navigation.NavBackStackEntry) defaultViewModelProviderFactory)
                : null;
        composer.endReplaceableGroup();
        return factory;
    }
}
