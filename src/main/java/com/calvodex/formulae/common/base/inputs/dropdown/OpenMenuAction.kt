/*
 * Callback that expands a dropdown menu by writing true to the shared expanded state.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

import androidx.compose.runtime.MutableState

internal class OpenMenuAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = true
    }
}
