package com.calvodex.formulae.common.base.inputs.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import com.calvodex.formulae.R
import com.calvodex.formulae.common.utils.UiText

/**
 * A read-only field labelled [label] showing the item at dropdownMenuData.selectedItemId; a tap
 * opens a menu as wide as the field listing every item, and [onMenuItemClick] gets the position of
 * the item picked. While the data is loading the field is disabled and the menu empty.
 */
@Composable
internal fun ExposedDropdownMenu(
    label: UiText,
    dropdownMenuData: DropDownMenuData,
    modifier: Modifier = Modifier,
    onMenuItemClick: (Int) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    val anchorSize = remember { mutableStateOf(Size.Zero) }
    val enabled = !dropdownMenuData.isLoading
    val selected = dropdownMenuData.items.getOrNull(dropdownMenuData.selectedItemId)
    Box(modifier = modifier) {
        OutlinedTextField(
            value = selected?.itemLabel ?: "",
            onValueChange = {},
            readOnly = true,
            enabled = enabled,
            label = { Text(label.content()) },
            trailingIcon = { Icon(painterResource(R.drawable.ic_arrow_down), contentDescription = null) },
            modifier = Modifier.fillMaxWidth().onGloballyPositioned(DropdownAnchorSizeSetter(anchorSize)),
        )
        // A read-only text field consumes taps, so a layer on top opens the menu.
        Box(modifier = Modifier.matchParentSize().clickable(enabled = enabled, onClick = OpenMenuAction(expanded)))
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = CloseMenuAction(expanded),
            modifier = Modifier.width(with(LocalDensity.current) { anchorSize.value.width.toDp() }),
            content = if (enabled) {
                DropdownMenuContent(
                    dropdownMenuData,
                    onMenuItemClick,
                    expanded,
                    MaterialTheme.colors.onSurface,
                    MaterialTheme.typography.body1,
                )
            } else {
                DropdownComposables.emptyContent
            },
        )
    }
}
