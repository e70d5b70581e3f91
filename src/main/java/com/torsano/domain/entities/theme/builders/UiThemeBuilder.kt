/*
 * Serializable name plus light and dark theme builders, turned into a UiTheme whose two slots
 * depend on a theme mode.
 */
package com.torsano.domain.entities.theme.builders

import android.content.Context

import kotlinx.serialization.Serializable

@Serializable
internal class UiThemeBuilder(
    var name: String? = null,
    val light: ThemeBuilder = ThemeBuilder(),
    var dark: ThemeBuilder = ThemeBuilder()
) {
    fun createTheme(ctx: Context, themeType: Int): UiTheme {
        // Both variants are built on every call, even when the mode uses only one of them.
        val lightTheme: UiTheme.Theme = light.buildTheme(ctx, isDark = false, id = "light")

        val darkTheme: UiTheme.Theme = dark.buildTheme(ctx, isDark = true, id = "dark")

        // themeType: 1 = light only, 2 = dark only, 3 = light and dark
        return when (themeType) {
            // The same theme fills both slots, so light-only mode ignores the dark builder's
            // result, and values other than 1 to 3 throw.
            1 -> UiTheme(
                lightTheme,
                lightTheme,
                name = name,
            )

            2 -> UiTheme(
                darkTheme,
                darkTheme,
                name = name,
            )

            3 -> UiTheme(
                lightTheme,
                darkTheme,
                name = name,
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
