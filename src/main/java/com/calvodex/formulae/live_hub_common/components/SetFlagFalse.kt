/*
 * Sets the shared visibility flag to false when invoked; used as the lifecycle pause action.
 */
package com.calvodex.formulae.live_hub_common.components

import androidx.compose.runtime.MutableState

class SetFlagFalse(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
