package com.calvodex.formulae.features

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.formulae.R
import com.calvodex.formulae.features.championship.teams.TeamsFragment
import com.calvodex.formulae.features.news.content.VideoPlayerFragment
import com.calvodex.formulae.features.news.content.VideoPlayerFullscreenActivity
import com.calvodex.formulae.features.race.watch.WatchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older version's screens, each opened from its activity (fragments in a plain host) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.playerFrame })
        activity.supportFragmentManager.beginTransaction().replace(R.id.playerFrame, fragment).commitNow()
        return activity
    }

    @Test
    fun fullscreenPlayerPlaysTheVideoFoundInTheCatalog() {
        val intent = Intent(context, VideoPlayerFullscreenActivity::class.java).putExtra("VIDEO_ID", "6300000000001")
        val activity = Robolectric.buildActivity(VideoPlayerFullscreenActivity::class.java, intent).setup().get()
        @Suppress("DEPRECATION")
        val player = activity.fragmentManager.findFragmentById(R.id.playerFrame) as VideoPlayerFragment
        waitUntil { player.player != null }

        assertEquals("Media", activity.findViewById<TextView>(R.id.toolbarTitle).text)
        assertEquals(
            "https://static-files.racing.platform.example/video/6300000000001/video.mp4",
            player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        )
    }

    @Test
    fun teamsScreenListsTheActiveChampionshipsTeams() {
        AppPreferences(context).putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID")
        val fragment = TeamsFragment()
        host(fragment)
        waitUntil { fragment.viewModel.races().value != null }

        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.teamsRecycler)
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, recycler.visibility)
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Aurora Racing", first.findViewById<TextView>(R.id.teamName).text)
        assertEquals("Ann Lee", first.findViewById<TextView>(R.id.firstDriverName).text)
    }

    @Test
    fun watchPageOpensInTheStoredLanguage() {
        AppPreferences(context).putString("de", "KEY_SELECTED_LANGUAGE_URL_PREFIX")
        val fragment = WatchFragment()
        host(fragment)

        val web = fragment.requireView().findViewById<WebView>(R.id.watch_content)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://www.racing-series.example/de/watch/ways-to-watch?app=true"))
    }
}
