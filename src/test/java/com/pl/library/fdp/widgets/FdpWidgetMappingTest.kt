/*
 * Checks how an in-line banner widget config is mapped to the title it shows. The `banner` helper
 * builds a placement config with one translation per tag, all with an "inherit" style. The `title`
 * helper runs it through the module's mapper and reads the default template's title. Tests set the
 * JVM default locale to choose which translation should win, and `restoreLocale` puts the captured
 * locale back afterwards.
 */
package com.pl.library.fdp.widgets

import android.app.Application
import com.pl.library.fdp.widgets.data.WidgetsDataModule
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which translation a widget shows, and how "inherit" styles fall back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FdpWidgetMappingTest {
    /**
     * Captured when each test instance is built, before any test changes the default.
     */
    private val defaultLocale = Locale.getDefault()

    /**
     * `Locale.setDefault` is JVM-wide, so without this a test's locale would leak into the tests
     * that run after it.
     */
    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * With `associate`, a repeated tag keeps only its last title. The widget pair selects the
     * in-line banner's default template, which `title` casts to.
     */
    private fun banner(vararg titles: Pair<String, String>) = PlacementDto.Config(
        translations = titles.associate { (tag, title) ->
            tag to PlacementDto.ConfigData(
                PlacementDto.Text(title, true, PlacementDto.Style("inherit", null, "#000000")),
                null, null, null, null, null, null, null,
            )
        },
        widget = PlacementDto.Widget("in-line-banner", "default"),
    )

    private fun title(config: PlacementDto.Config) =
        (WidgetsDataModule.provideWidgetConfigMapper()(config) as WidgetConfig.InLineBanner.DefaultTemplate).title

    @Test
    fun deviceLanguageThenEnglishThenAnyTranslationIsShown() {
        // An exact tag match wins over English.
        Locale.setDefault(Locale.forLanguageTag("fr-FR"))
        assertEquals("Bonjour", title(banner("en-GB" to "Hello", "fr-FR" to "Bonjour")).data)
        // fr-CA gets English although fr-FR is present, so the match is on the whole tag. The
        // reversed order shows that map order does not decide.
        Locale.setDefault(Locale.forLanguageTag("fr-CA"))
        assertEquals("Hello", title(banner("fr-FR" to "Bonjour", "en-GB" to "Hello")).data)
        // With neither the device tag nor English present, the only translation is used.
        val only = title(banner("de-DE" to "Hallo"))
        assertEquals("Hallo", only.data)
        // "inherit" leaves the colour to the theme; a missing size is 16.
        assertEquals("", only.style.color)
        assertEquals(16f, only.style.fontSize)
    }

    @Test
    fun aWidgetWithoutTranslationsIsRejected() {
        assertThrows(IllegalArgumentException::class.java) { title(banner()) }
    }
}
