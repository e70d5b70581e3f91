/*
 * Invoking it forwards the bound item's action to onAction.
 */
package com.calvodex.formulae.main.screens.more

class ItemClickHandler(
    private val onAction: (MoreAction) -> Unit,
    private val item: MoreItem
) : () -> Unit {
    override fun invoke() =
        onAction(item.action)
}
