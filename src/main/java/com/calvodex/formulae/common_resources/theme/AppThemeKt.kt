package com.calvodex.formulae.common_resources.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

// Color set for the dark theme, built directly with isLight set to false
internal val primaryTextStyle: Colors = Colors(
    AppColors.White,
    AppColors.Cyan,
    AppColors.Blue,
    AppColors.Blue,
    AppColors.DarkBlue,
    AppColors.DarkBlue,
    AppColors.Red,
    AppColors.Black,
    AppColors.White,
    AppColors.White,
    AppColors.White,
    AppColors.White,
    false
)

// Color set for the light theme
internal val secondaryTextStyle: Colors = lightColors(
    primary = AppColors.Blue,
    primaryVariant = AppColors.Cyan,
    secondary = AppColors.DarkBlue,
    background = AppColors.White,
    surface = AppColors.White,
    error = AppColors.Red,
    onPrimary = AppColors.White,
    onSecondary = AppColors.White,
    onBackground = AppColors.Black,
    onSurface = AppColors.Black,
    onError = AppColors.White
)

/**
 * Main app theme composable function
 * Sets up the Material Theme with all application-specific colors, typography, and shapes
 *
 * @param darkTheme Whether to use dark theme variant (defaults to false for light theme)
 * @param content The composable content to be wrapped by the theme
 */
@Composable
public fun AppTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // Despite their names, primaryTextStyle and secondaryTextStyle are Colors sets. darkTheme true
    // selects primaryTextStyle and anything else selects secondaryTextStyle. Typography and shapes
    // stay the same in both modes.
    MaterialTheme(
        colors = if (darkTheme) primaryTextStyle else secondaryTextStyle,
        typography = AppTypography.typography,
        shapes = AppShapes.shapes,
        content = { content() }
    )
}
