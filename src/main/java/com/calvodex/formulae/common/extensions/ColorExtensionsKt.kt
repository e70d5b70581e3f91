/*
 * Converts between hex strings, Compose colours and packed Android ARGB Ints.
 */
package com.calvodex.formulae.common.extensions

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import com.calvodex.formulae.common_resources.theme.AppColors

fun hexToColor(colorHex: String): ComposeColor =
    try {
        // The "#" is prepended, so "FF0000" parses as opaque red; any parse exception yields
        // AppColors.Grey instead.
        ComposeColor(Color.parseColor("#$colorHex"))
    } catch (e: Exception) {
        AppColors.Grey
    }

fun ComposeColor.argbFromColor(): Int =
    Color.argb(
        this.alpha,
        this.red,
        this.green,
        this.blue
    )
