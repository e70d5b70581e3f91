package com.calvodex.formulae.common.items

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A ticked list line under the name the account screens use: [showIconLabel]. */
@Composable
fun ItemWithIcon(@StringRes label: Int, iconTint: Color, labelColor: Color) =
    showIconLabel(resId = label, iconColor = iconTint, labelColor = labelColor)
