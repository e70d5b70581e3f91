/*
 * Renders a clickable label row with a down arrow that opens a list of strings and reports the
 * chosen entry's index through itemSelected. One remembered MutableState flag is shared by the
 * row, the menu's dismiss handler and every item action, and each of them writes it. Each item's
 * click runs a SelectItemAction that closes the menu before reporting; the optional leading entry
 * uses SelectAllItemsAction instead.
 */
package com.calvodex.formulae.sso.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText

@Composable
fun SingleSelectDropdown(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    itemText: List<String>,
    showSelectAll: Boolean = false,
    itemSelected: (Int) -> Unit
) {
    // Starts closed; remember keeps the flag across recompositions so a toggle is not lost.
    val expandedState = remember { mutableStateOf(false) }

    Box {
        Row(
            modifier = modifier
                .clickable {
                    // Toggles, so a second tap on the row closes a menu that is already open.
                    expandedState.value = !expandedState.value
                }
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            StringText(
                text = text,
                color = color,
                fontSize = 16.sp,
                textAlign = TextAlign.Left
            )
            Image(
                painterResource(R.drawable.ic_arrow_down),
                contentDescription = null
            )
        }

        // Tapping outside the menu goes through onDismissRequest, which only clears the flag and
        // reports no selection.
        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false },
            modifier = Modifier.width(350.dp)
        ) {
            // The extra "None" entry reports the index just past the last item
            if (showSelectAll) DropdownMenuItem(
                onClick = SelectAllItemsAction(
                    onItemSelected = itemSelected,
                    items = itemText,
                    expanded = expandedState
                ),
                content = ComposableLambdas.noneDropdownItemLambda
            )
            // Example: itemText ["A", "B"] gives items reporting 0 and 1, and the "None" entry,
            // when shown, reports 2.
            itemText.forEachIndexed { index, s ->
                DropdownMenuItem(
                    onClick = remember(expandedState, itemSelected, index) {
                        SelectItemAction(
                            expanded = expandedState,
                            onItemSelected = itemSelected, index = index
                        )
                    }
                ) {
                    StringText(s)
                }
            }
        }
    }
}
