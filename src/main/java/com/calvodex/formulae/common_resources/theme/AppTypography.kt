/*
 * Builds the app's Material Typography once, when the object first loads, and gives each of eight
 * text slots a size, a weight, an FeSans family and a line height.
 */
package com.calvodex.formulae.common_resources.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Reading the FontFamilies fields here makes FontFamilies initialise first. Sizes run from 28 sp
 * for h1 down to 10 sp for caption, and button is the only W700 style.
 */
object AppTypography {
    /**
     * Eight styles are given by position, so reordering changes which slot each one fills. Maxi
     * serves the first two, Midi and Mini the rest.
     */
    @JvmField
    val typography: Typography = Typography(h1 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.W400, fontFamily = FontFamilies.FeSansMaxi, lineHeight = 32.sp), h2 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.W400, fontFamily = FontFamilies.FeSansMaxi, lineHeight = 28.sp), subtitle1 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W400, fontFamily = FontFamilies.FeSansMidi, lineHeight = 22.sp), subtitle2 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = FontFamilies.FeSansMidi, lineHeight = 20.sp), body1 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W300, fontFamily = FontFamilies.FeSansMini, lineHeight = 21.sp), body2 = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.W300, fontFamily = FontFamilies.FeSansMini, lineHeight = 18.sp), button = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W700, fontFamily = FontFamilies.FeSansMidi, lineHeight = 16.sp), caption = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.W400, fontFamily = FontFamilies.FeSansMini, lineHeight = 14.sp))
}
