package com.calvodex.formulae.common_resources.extensions

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import com.calvodex.formulae.common_resources.theme.AppTypography

/**
 * Extension functions for easy access to application typography styles
 * These extensions provide a convenient way to access semantic text styles throughout the application
 */

/**
 * Extension function to get the title text style from the app typography
 *
 * @return The title text style of the app typography
 */
@Composable
public fun Typography.getTitleStyle(): TextStyle {
    // The receiver is not used, and the style always comes from AppTypography.typography.
    return AppTypography.typography.caption
}

/**
 * Extension function to get the body text style from the app typography
 *
 * @return The body text style of the app typography
 */
@Composable
public fun Typography.getBodyStyle(): TextStyle {
    // As with getTitleStyle, the receiver is ignored and AppTypography.typography is read
    // directly.
    return AppTypography.typography.body1
}
