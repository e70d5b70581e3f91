/*
 * Pins the order in which DeepLinkParser picks a link from a push intent's extras, including the
 * cases that give null.
 */
package com.calvodex.formulae.push_notifications_domain

import android.content.Intent
import com.calvodex.formulae.push_notifications_domain.utils.DeepLinkParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {
    @Test fun pushIntentLinkPriority() {
        // The links extra holds a JSON array, and its first entry wins over both the second entry
        // and the deeplink extra.
        val links = Intent().putExtra("links", "[\"fe://news/1\",\"fe://news/2\"]").putExtra("deeplink", "fe://races")
        assertEquals("fe://news/1", DeepLinkParser.getDeepLinkFromIntent(links).toString())
        // A links value that is not valid JSON gives null even though a link extra is present, so
        // a broken links value does not fall through to link.
        assertNull(DeepLinkParser.getDeepLinkFromIntent(Intent().putExtra("links", "not json").putExtra("link", "fe://x")))
        // Without links, deeplink is preferred to link.
        val both = Intent().putExtra("deeplink", "fe://races").putExtra("link", "fe://standings")
        assertEquals("fe://races", DeepLinkParser.getDeepLinkFromIntent(both).toString())
        assertNull(DeepLinkParser.getDeepLinkFromIntent(Intent()))
    }
}
