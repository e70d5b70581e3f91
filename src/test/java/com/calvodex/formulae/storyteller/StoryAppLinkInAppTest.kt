/*
 * Opens story st2 from the feed row, taps its first page's action button, and checks two things:
 * the player finishes, and the main screen starts ModalActivity carrying a LiveHubModalDestination
 * as its typed parcelable.
 */
package com.calvodex.formulae.storyteller

import android.view.View
import com.calvodex.formulae.R
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.live_hub.navigation.LiveHubModalDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the started app: a story page's in-app action closes the player and the main screen opens the app screen of
 *  its link (userNavigatedToApp). */
@RunWith(RobolectricTestRunner::class)
class StoryAppLinkInAppTest : StartedStories() {
    @Test
    fun aPagesInAppActionOpensTheAppScreen() {
        withRow { main, row ->
            val player = openStory(main, row, "st2")
            val story = player.story("st2")
            idle { story.storyViewModel.currentStory.activePage.value.id == "st2-p1" }
            story.requireView().findViewById<View>(R.id.storyteller_storyFragment_actionBtn).performClick()
            // Waits for both effects of the tap. peek leaves the started intent in place, so
            // nextStartedActivity below still returns it.
            idle { player.isFinishing && shadowOf(main).peekNextStartedActivity() != null }
            assertTrue(player.isFinishing)
            val modal = shadowOf(main).nextStartedActivity
            assertEquals("com.calvodex.formulae.main.ModalActivity", modal?.component?.className)
            // The destination is read under TypedParcelable's class name, and only its runtime
            // type is checked.
            assertTrue(modal.getParcelableExtra<TypedParcelable>(TypedParcelable::class.java.name) is LiveHubModalDestination)
        }
    }
}
