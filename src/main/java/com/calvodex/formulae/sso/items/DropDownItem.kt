package com.calvodex.formulae.sso.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A one-choice picker showing [value]; a pick reports its position ([SingleSelectDropdown]). */
@Composable
fun DropDownItem(
    value: String,
    valueTextColor: Color,
    modifier: Modifier = Modifier,
    items: List<String>,
    onItemSelectedIndex: (Int) -> Unit,
) = SingleSelectDropdown(
    text = value,
    color = valueTextColor,
    modifier = modifier,
    itemText = items,
    itemSelected = onItemSelectedIndex,
)
