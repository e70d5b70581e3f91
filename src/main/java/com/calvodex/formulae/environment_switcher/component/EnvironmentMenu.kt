/*
 * Wraps the shared exposed dropdown menu under the current-environment label and passes the menu
 * data, modifier and click callback through unchanged, so the callback gets the position of the
 * clicked item.
 */
package com.calvodex.formulae.environment_switcher.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.inputs.dropdown.DropDownMenuData
import com.calvodex.formulae.common.base.inputs.dropdown.ExposedDropdownMenu
import com.calvodex.formulae.common.utils.ofResource

@Composable
internal fun EnvironmentMenu(menuData: DropDownMenuData,
                    modifier: Modifier = Modifier,
                    onMenuItemClick: (position: Int) -> Unit) =
    ExposedDropdownMenu(
        label = ofResource(R.string.current_environment),
        dropdownMenuData = menuData,
        modifier = modifier,
        onMenuItemClick = onMenuItemClick
    )
