package com.calvodex.formulae.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/**
 * The factory for view models of a navigation destination: Hilt's, built from the current context
 * and the back stack entry. For any other owner it returns null, so viewModel() falls back to the
 * owner's default factory (Hilt's too, for the app's activities).
 */
@Composable
fun createHiltViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? =
    if (viewModelStoreOwner is NavBackStackEntry) {
        HiltViewModelFactory(context = LocalContext.current, navBackStackEntry = viewModelStoreOwner)
    } else {
        null
    }
