package com.calvodex.formulae.common_resources.extensions

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Extension functions for modifying text style attributes like font weights
 * These extensions provide convenient ways to change specific properties of text styles
 * while preserving all other attributes
 */

/**
 * Extension function to apply bold weight to any text style
 * Preserves all other attributes of the original text style
 *
 * @return A new TextStyle with the same properties but bold font weight
 */
public inline fun TextStyle.withBoldWeight(): TextStyle {
    // The four weight helpers differ only in the FontWeight companion member they pass. Any
    // fontWeight already on the receiver is overwritten, and ignoring the result leaves the
    // original style unchanged.
    return this.copy(fontWeight = FontWeight.W700)
}

/**
 * Extension function to apply medium weight to any text style
 * Preserves all other attributes of the original text style
 *
 * @return A new TextStyle with the same properties but medium font weight
 */
public inline fun TextStyle.withMediumWeight(): TextStyle {
    return this.copy(fontWeight = FontWeight.W500)
}

/**
 * Extension function to apply regular weight to any text style
 * Preserves all other attributes of the original text style
 *
 * @return A new TextStyle with the same properties but regular font weight
 */
public inline fun TextStyle.withRegularWeight(): TextStyle {
    return this.copy(fontWeight = FontWeight.W400)
}

/**
 * Extension function to apply light weight to any text style
 * Preserves all other attributes of the original text style
 *
 * @return A new TextStyle with the same properties but light font weight
 */
public inline fun TextStyle.withLightWeight(): TextStyle {
    return this.copy(fontWeight = FontWeight.W300)
}

/**
 * Style for text typed into an input: the given style in the app's body font family.
 */
public fun TextStyle.asInputStyle(): TextStyle {
    return this.copy(fontFamily = com.calvodex.formulae.common_resources.theme.FontFamilies.FeSansMini)
}
