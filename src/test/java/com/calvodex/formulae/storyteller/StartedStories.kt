package com.calvodex.formulae.storyteller

import com.calvodex.formulae.StartedApp
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.main.MainActivity
import com.torsano.Storyteller
import com.torsano.pager.internal.StoryFragment
import com.torsano.ui.list.StoryListAdapter
import com.torsano.ui.list.StorytellerListView
import com.torsano.ui.pager.StoryPagerActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URL
import java.time.Duration

/** Shared steps of the started-app stories tests: start the app as a returning user, reach the feed's stories row,
 *  tap a tile and read what the server stand-in was asked. Each test class runs in its own JVM
 *  (the SDK keeps its state in statics). */
abstract class StartedStories {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Lets the app run (looper, background threads, Compose frames with their layout of embedded views) until [until]. */
    fun idle(until: () -> Boolean) {
        repeat(150) { if (!until()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.waitForIdle() } }
    }

    /** Marks the stand-in's request log (shared, capped) so a test reads only what came after its start. */
    fun mark(): String = "/test-mark/" + java.util.UUID.randomUUID().also {
        (URL("https://api.service.example/test-mark/$it").openConnection() as java.net.HttpURLConnection).run { responseCode; disconnect() }
    }

    /** Whether the stand-in was asked, after [mark], a request whose "METHOD path body" holds all [parts]. */
    fun seen(mark: String, vararg parts: String): Boolean {
        idle {
            val a = JSONArray(URL("https://api.service.example/__stub/requests").readText())
            val log = (0 until a.length()).map { a.getJSONObject(it) }
                .map { it.optString("method") + " " + it.optString("path") + " " + it.optString("body") }
            log.drop(log.indexOfFirst { it.contains(mark) } + 1).any { r -> parts.all { r.contains(it) } }
        }
        val a = JSONArray(URL("https://api.service.example/__stub/requests").readText())
        val log = (0 until a.length()).map { a.getJSONObject(it) }.map { it.optString("method") + " " + it.optString("path") + " " + it.optString("body") }
        return log.drop(log.indexOfFirst { it.contains(mark) } + 1).any { r -> parts.all { r.contains(it) } }
    }

    /** The activities uploaded to the stand-in after [mark], one object each. */
    fun uploaded(mark: String): List<JSONObject> {
        val a = JSONArray(URL("https://api.service.example/__stub/requests").readText())
        val log = (0 until a.length()).map { a.getJSONObject(it) }
        return log.drop(log.indexOfFirst { it.optString("path").contains(mark) } + 1).filter { it.optString("path").endsWith("recordActivity/bulk") }
            .flatMap { r -> JSONArray(r.optString("body")).let { b -> (0 until b.length()).map { b.getJSONObject(it) } } }
    }

    /** The launcher as a returning user: the splash's next activity (the main screen). */
    fun startMain(): Intent {
        StartedApp.startProcess()
        return StartedApp.splashAsReturningUser(::idle)
    }

    /** Starts the app, hands the stand-in's clip link for [clip] to the main screen and returns the intent it starts. */
    fun clipLinkStarts(clip: String): Intent {
        startMain()
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("formulae://open/clip/$clip?collectionId=highlights")).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    /** This view and all the views in it. */
    fun View.views(): List<View> = listOf(this) + (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).views() } else emptyList())

    private fun View.rows(): List<StorytellerListView> = views().filterIsInstance<StorytellerListView>()

    /** Starts the app, scrolls the feed to the stories row and waits for its tiles. */
    fun withRow(block: (MainActivity, StorytellerListView) -> Unit) {
        ActivityScenario.launch<MainActivity>(startMain()).use { scenario ->
            idle { Storyteller.isInitialized }
            var row: StorytellerListView? = null
            // The feed's "storyteller_list" widget is below the fold.
            repeat(40) {
                scenario.onActivity { a -> row = a.window.decorView.rows().firstOrNull() }
                // Short slow drags (no fling), so the row is not scrolled past between two looks.
                if (row == null) { compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeUp(centerY + 150, centerY - 150, 600) }; compose.waitForIdle() }
            }
            idle { (row?.adapter as? StoryListAdapter)?.stories.orEmpty().any { !it.isPlaceholder } && row!!.findViewHolderForAdapterPosition(1) != null }
            scenario.onActivity { a -> block(a, row!!) }
        }
    }

    /** The lifecycle of the player [openTile] started last. */
    internal lateinit var playerController: ActivityController<StoryPagerActivity>

    /** Taps the tile at [position] and starts the player the tap asks for. */
    internal fun openTile(main: MainActivity, row: StorytellerListView, position: Int): StoryPagerActivity {
        // A tile takes one tap a second (its clock starts near 0 here, at boot).
        idle { SystemClock.elapsedRealtime() > 1500 }
        row.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(StoryPagerActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(StoryPagerActivity::class.java, intent).setup().also { playerController = it }.get()
    }

    /** A tap on the right of a story's page (the next page), or on its left edge (the page before). */
    fun View.tap(left: Boolean = false) {
        val t = SystemClock.uptimeMillis()
        val x = width * (if (left) 0.1f else 0.7f)
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, height * 0.5f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, height * 0.5f, 0))
    }

    /** Taps the tile of story [id] and starts the player the tap asks for. */
    internal fun openStory(main: MainActivity, row: StorytellerListView, id: String) =
        openTile(main, row, (row.adapter as StoryListAdapter).stories.indexOfFirst { it.id == id })

    fun FragmentActivity.fragments(): List<Fragment> {
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        return supportFragmentManager.fragments.flatMap { it.all() }
    }

    internal fun StoryPagerActivity.story(id: String) = fragments().filterIsInstance<StoryFragment>().first { it.storyViewModel.currentStory.story.id == id }
}
