/*
 * Click handler for one menu row: reports the row's index, then collapses the menu.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

import androidx.compose.runtime.MutableState

internal class DropdownItemClickAction(
    private val del: Function1<Int, Unit>,
    private val index: Int,
    private val expandedState: MutableState<Boolean>
) : () -> Unit{
    override fun invoke() {
        del(index)
        // Runs after the callback, so onItemSelected still sees the menu marked expanded.
        expandedState.value = false
    }
}
