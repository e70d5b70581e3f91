package com.calvodex.formulae.storyteller

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.main.MainActivity
import com.torsano.Storyteller
import com.torsano.ui.list.StoryListAdapter
import com.torsano.ui.list.StorytellerListView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** In the started app (server stand-in up): the stories SDK initialises and the feed's stories row shows the
 *  stand-in's stories of the widget's categories. */
@RunWith(RobolectricTestRunner::class)
class StoriesInAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun idle(until: () -> Boolean) {
        repeat(150) { if (!until()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
    }

    private fun View.rows(): List<StorytellerListView> = when (this) {
        is StorytellerListView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).rows() }
        else -> emptyList()
    }

    private fun startMain(): Intent {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach { p ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
        }
        runBlocking { (app.generatedComponent() as AppComponent).localUserUseCaseProvider.get().onboardingStatus.getRepository().completeOnboarding() }
        lateinit var splash: Activity
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            it.onActivity { a -> splash = a }
            idle { shadowOf(splash).peekNextStartedActivity() != null }
        }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun theSdkInitialisesAndTheFeedRowShowsTheStandInsStories() {
        ActivityScenario.launch<MainActivity>(startMain()).use { scenario ->
            // MainViewModel's initialize fetches the settings and the user's activity from the stand-in.
            idle { Storyteller.isInitialized }
            assertTrue(Storyteller.isInitialized)
            // The feed's "storyteller_list" widget is below the fold; short slow drags (no fling) don't scroll past it.
            var row: StorytellerListView? = null
            repeat(40) {
                scenario.onActivity { a -> row = a.window.decorView.rows().firstOrNull() }
                if (row == null) { compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeUp(centerY + 150, centerY - 150, 600) }; compose.waitForIdle() }
            }
            val tiles = { (row?.adapter as? StoryListAdapter)?.stories.orEmpty().filterNot { it.isPlaceholder }.map { it.id } }
            idle { tiles().isNotEmpty() }
            assertEquals(listOf("st1", "st2"), tiles()) // st3 is in another category
        }
    }
}
