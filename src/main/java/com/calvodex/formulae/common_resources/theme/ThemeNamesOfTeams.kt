package com.calvodex.formulae.common_resources.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/* Theme names the teams/drivers components and the favourite stats widget read, joined to the app's colours and fonts. */

/** Labels above a stat value. */
val LabelColor: Color get() = AppColors.Grey

/** Dividers between the rows of a card (the same colour the other team cards divide with). */
val DividerColor: Color get() = AppColors.SurfaceVariant
val FormulaEGray300: Color get() = AppColors.Surface

/** The dark text on the team header. */
val FormulaEGreen900: Color get() = AppColors.Primary

/** The body font. */
val Interfont: FontFamily get() = FontFamilies.FeSansMini
val FontFamilies.Default: FontFamily get() = FontFamilies.FeSansMini

object AppFonts {
    val Primary: FontFamily get() = FontFamilies.FeSansMini
}

/** The app theme under the name the teams list preview uses. */
@androidx.compose.runtime.Composable
fun FormulaETheme(content: @androidx.compose.runtime.Composable () -> Unit) = AppTheme(content = content)

/** Dividers between the rows of the following lists. */
val AppColors.dividerColor: Color get() = AppColors.SurfaceVariant
