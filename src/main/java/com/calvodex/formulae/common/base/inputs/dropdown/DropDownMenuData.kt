/*
 * Holds a dropdown's items, selected item id and loading flag; DropdownMenuContent reads only
 * items.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

internal data class DropDownMenuData(
    val items: List<DropdownInput>,
    val selectedItemId: Int,
    val isLoading: Boolean,
)
