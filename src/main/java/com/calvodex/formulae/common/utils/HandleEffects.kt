/*
 * Collects a flow of nullable state values inside a launched effect and passes each value to
 * content.
 */
package com.calvodex.formulae.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Wrapper for UI effect collecting from VM's effect flow
 */
@Composable
fun <T : ViewModelState> HandleEffects(
    effectFlow: Flow<T?>,
    key: Any? = Unit,
    content: CoroutineScope.(T?) -> Unit
) {
    // Collection restarts only when key changes; the default Unit keeps one collector.
    LaunchedEffect(key1 = key) {
        effectFlow.collect { content(it) }
    }
}
