package com.calvodex.formulae.common.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The name the team detail pager uses for [createHiltViewModelFactory]. */
@Composable
fun rememberHiltViewModel(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? =
    createHiltViewModelFactory(viewModelStoreOwner)
