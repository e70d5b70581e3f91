/*
 * Builds DeepLinkParser over ServiceUrls in the default environment. It checks how app-scheme
 * links and web links map to navigation destinations, and that a web link in an intent is
 * rewritten to the app scheme.
 */
package com.calvodex.formulae.deeplink_domain

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.deeplink_domain.entity.NavDestination
import com.calvodex.formulae.deeplink_domain.utils.DeepLinkParser
import com.russhwolf.settings.SharedPreferencesSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {
    private val settings = SharedPreferencesSettings(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("links", Context.MODE_PRIVATE)
    )
    /**
     * Nothing is stored in this settings file, so ServiceUrls uses the Prod web host, and the
     * article URLs built from app links use that host.
     */
    private val parser = DeepLinkParser(ServiceUrls(EnvironmentRepository(settings), TemporaryProdUrlRepository(settings)))

    @Test fun parsesAppAndWebLinks() {
        assertEquals(
            NavDestination.ContentDestination.Article("https://web.racing.platform.example/en/news/12", 12),
            parser.parseDeepLink("fe://news/12")
        )
        val web = "https://web.racing.platform.example/en/news/34"
        // A web news link keeps its own URL and yields the id 34 from its last segment.
        assertEquals(NavDestination.ContentDestination.Article(web, 34), parser.parseDeepLink(web))
        assertEquals(NavDestination.ContentDestination.Video(5), parser.parseDeepLink("fe://video/5"))
        assertEquals(NavDestination.ContentDestination.LiveHubDestination, parser.parseDeepLink("fe://live_hub"))
        // Results links and other main-navigation links keep the whole link, query included.
        assertEquals(NavDestination.ContentDestination.Results("fe://results?season=1"), parser.parseDeepLink("fe://results?season=1"))
        assertEquals(NavDestination.MainNav("fe://standings/drivers"), parser.parseDeepLink("fe://standings/drivers"))
        // A link the parser does not recognise, such as a mailto one, and a null link both give
        // null.
        assertNull(parser.parseDeepLink("mailto:someone"))
        assertNull(parser.parseDeepLink(null))
    }

    @Test fun normalisesWebLinkToAppScheme() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://web.racing.platform.example/en/races/7"))
        parser.normalizeIntent(intent)
        assertEquals("fe://races/7", intent.dataString)
    }
}
