package com.calvodex.formulae.common_resources.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/* Theme names some screens read as top-level values, joined to the app's colours and fonts. */

/** The white card background of form sections. */
val BackgroundColor: Color get() = AppColors.White

/** Section titles and chosen values. */
val TitleTextColor: Color get() = AppColors.DarkBlue

/** Explanatory text under a title. */
val DescriptionTextColor: Color get() = AppColors.Primary

/** A field's placeholder while nothing is chosen. */
val HintTextColor: Color get() = AppColors.Grey

/** Outline of input fields. */
val BorderColor: Color get() = AppColors.LightGrey

/** The accent (filled buttons, links). */
val AccentColor: Color get() = AppColors.Blue

/** The second accent (outline of secondary buttons). */
val SecondaryAccentColor: Color get() = AppColors.Surface

/** The body font. */
val AppFontFamily: FontFamily get() = FontFamilies.FeSansMini
