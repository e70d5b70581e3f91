/*
 * Callback that collapses a dropdown menu by writing false to the shared expanded state.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

import androidx.compose.runtime.MutableState

internal class CloseMenuAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
    }
}
