/*
 * Builds a dropdown's menu body from menuData, with one clickable row for each item in list order.
 * A click passes the item's list position to onItemSelected and then collapses the menu through
 * the shared expandedState.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal class DropdownMenuContent(
    private val menuData: DropDownMenuData,
    private val onItemSelected: Function1<Int, Unit>,
    private val expandedState: MutableState<Boolean>,
    private val color: Color,
    private val textStyle: TextStyle,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The index is the position in items, not itemId. An empty list produces an empty menu.
        // For example, clicking the third row passes 2.
        menuData.items.forEachIndexed { index, dropdownItem ->
            val onClickAction = remember(onItemSelected, index, expandedState) {
                // Keyed on callback, index and state, so each row keeps the same action instance
                // across recompositions while those stay equal.
                DropdownItemClickAction(onItemSelected, index, expandedState)
            }
            // A new DropdownItemContent is built on every recomposition.
            DropdownMenuItem(
                onClick = onClickAction,
                content = DropdownItemContent(
                    dropdownItem, color, textStyle
                )
            )
        }
    }
}
