/*
 * Click handler that closes the dropdown, then reports items.size, one past the last valid index.
 */
package com.calvodex.formulae.sso.items

import androidx.compose.runtime.MutableState

class SelectAllItemsAction(
    val onItemSelected: (Int) -> Unit,
    val items: List<String>,
    val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        onItemSelected(items.size)
    }
}
