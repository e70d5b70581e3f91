/*
 * Sets the shared visibility flag to true when invoked; used as the lifecycle resume action.
 */
package com.calvodex.formulae.live_hub_common.components

import androidx.compose.runtime.MutableState

class SetFlagTrue(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
