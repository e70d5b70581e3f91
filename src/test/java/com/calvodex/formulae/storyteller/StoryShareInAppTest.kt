package com.calvodex.formulae.storyteller

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the started app: a story page's share button opens the share chooser; the target picked there reaches the SDK's
 *  share receiver (declared in the manifest), which uploads the share to the stand-in (both share events with the
 *  story's place in the row), and the player, back in front, ends its share. */
@RunWith(RobolectricTestRunner::class)
class StoryShareInAppTest : StartedStories() {
    @Test
    fun sharingAStoryReachesTheShareReceiverAndReturnsToThePlayer() {
        val mark = mark()
        val app = ApplicationProvider.getApplicationContext<Application>()
        withRow { main, row ->
            val player = openStory(main, row, "st1")
            val story = player.story("st1")
            val share = story.requireView().findViewById<View>(R.id.storyteller_storyFragment_shareBtn)
            idle { story.storyViewModel.currentStory.activePage.value.id == "st1-p1" && share.visibility == View.VISIBLE }
            share.performClick()
            idle { shadowOf(app).peekNextStartedActivity() != null }
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
            assertTrue(story.storyViewModel.shareInProgress.value)
            // The user picks a target: the chooser sends its result through the receiver's sender (Android 15's key).
            val target = ComponentName("com.example.mail", "com.example.mail.Compose")
            chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
                .sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target), null, null)
            assertTrue(seen(mark, "POST", "recordActivity", "shareSuccess", "st1-p1", "com.example.mail/.Compose"))
            // Both share events count the first story as 1 (the pager's spacer stories left out).
            val shares = uploaded(mark).filter { it.optString("storyId") == "st1" && it.optString("activityItemType").startsWith("share") }
            assertEquals(mapOf("shareButtonTapped" to 1, "shareSuccess" to 1), shares.associate { it.getString("activityItemType") to it.getInt("storyIndex") })
            // Back from the target, the player resumes and its share ends.
            playerController.pause().stop().restart().start().resume()
            idle { !story.storyViewModel.shareInProgress.value }
            assertFalse(story.storyViewModel.shareInProgress.value)
            assertFalse(player.isFinishing)
        }
    }
}
