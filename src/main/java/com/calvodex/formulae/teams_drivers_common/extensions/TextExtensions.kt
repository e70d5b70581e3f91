/*
 * Text helpers: a fixed code-to-colour mapping, English ordinal suffixes for integers, and accent
 * stripping.
 */
package com.calvodex.formulae.teams_drivers_common.extensions

import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common_resources.theme.AppColors
import java.text.Normalizer

// Colour for the podium positions P1 to P3, white for any other code.
fun String.teamColorFromCode(): Color = when (this) {
    "P1" -> AppColors.Pink
    "P2" -> AppColors.Outline
    "P3" -> AppColors.LightGrey
    else -> AppColors.White
}

fun Int.toOrdinalString(): String {
    if (this == 0) return "-"

    val suffix = when {
        // The 11..13 check must run before the last-digit checks: 112 gives 112th, while 22 gives
        // 22nd.
        this % 100 in 11..13 -> "th"
        this % 10 == 1 -> "st"
        this % 10 == 2 -> "nd"
        this % 10 == 3 -> "rd"
        else -> "th"
    }

    return "$this$suffix"
}

/**
 * NFD splits é into e plus a combining mark, which the regex then deletes.
 */
fun String.removeDiacritics(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
