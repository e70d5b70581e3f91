package com.torsano.domain

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.torsano.domain.entities.theme.builders.TextCase
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The default theme the SDK falls back to (Storyteller.globalUiThemeOrDefault builds type 3): light
 * and dark variants resolved from an empty builder, with the SDK's icons.
 */
@RunWith(RobolectricTestRunner::class)
class UiThemeBuilderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun defaultTheme_resolvesContrastingVariantsAndCallerOverrides() {
        val builder = UiThemeBuilder().apply { name = "default" }
        builder.dark.colors.primary = Color.RED
        val theme = builder.createTheme(context, 3)

        assertEquals(Color.parseColor("#ffffff"), theme.light.lists.backgroundColor)
        assertEquals(Color.parseColor("#1A1A1A"), theme.dark.lists.backgroundColor)
        assertEquals(theme.dark.colors.white.primary, theme.dark.lists.home.heading.textColor)
        assertEquals(Color.RED, theme.dark.storyTiles.circularTile.unreadIndicatorColor)
        assertEquals(Color.parseColor("#1C62EB"), theme.light.storyTiles.circularTile.unreadIndicatorColor)
        assertEquals(TextCase.DEFAULT, theme.light.buttons.textCase)
        assertTrue(theme.dark.isDark)

        // Type 1 is light only: both slots hold the light theme.
        val lightOnly = UiThemeBuilder().createTheme(context, 1)
        assertSame(lightOnly.light, lightOnly.dark)
    }
}
