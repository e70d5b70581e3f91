/*
 * Starts the web-link activity under Robolectric with an ACTION_VIEW intent whose path ends in a
 * slug rather than a numeric id. It then checks the failure path: a toast with the secondary error
 * string, followed by the activity finishing itself.
 */
package com.calvodex.formulae.video_player

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The web-link activity, started from a video link as the manifest's filter delivers it. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerDeeplinkActivityTest {
    @Test
    fun aLinkWithNoVideoIdShowsAnErrorAndCloses() {
        val link = "https://web.racing.platform.example/en/video/latest-highlights"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), ApplicationProvider.getApplicationContext(), VideoPlayerDeeplinkActivity::class.java)
        val controller = Robolectric.buildActivity(VideoPlayerDeeplinkActivity::class.java, intent).setup()
        // Twenty passes over the main looper let work posted during setup, such as the link
        // handling and the toast, run before the assertions.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        val activity = controller.get()
        // ShadowToast reports only the most recent toast, so a later toast would replace the one
        // checked here.
        assertEquals(activity.getString(R.string.secondary_error), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // Destroying the controller takes the activity through its teardown before the next test.
        controller.destroy()
    }
}
