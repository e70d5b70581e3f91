/*
 * Click handler that closes the dropdown by clearing the shared expanded flag, then reports its
 * fixed index.
 */
package com.calvodex.formulae.sso.items

import androidx.compose.runtime.MutableState

class SelectItemAction(
    val onItemSelected: (Int) -> Unit,
    val index: Int,
    val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        onItemSelected(index)
    }

}
