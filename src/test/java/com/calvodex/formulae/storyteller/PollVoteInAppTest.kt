package com.calvodex.formulae.storyteller

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.torsano.pagecontrols.PollFragment
import com.torsano.pagecontrols.VideoFragment
import com.torsano.pager.internal.StoryFragment
import com.torsano.ui.pager.StoryPagerActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import kotlin.math.roundToInt

/** In the started app: taps on the right of a story's pages step through them, its video page too, to its poll page
 *  (the player stays open), where tapping an answer records the vote and uploads it to the stand-in, which counts it;
 *  the results count the vote, and taps away from the answers go back a page and on to the next story. */
@RunWith(RobolectricTestRunner::class)
class PollVoteInAppTest : StartedStories() {
    private fun View.cards(): List<CardView> = views().filterIsInstance<CardView>().filter { it.hasOnClickListeners() }

    private fun View.texts(): List<String> = views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Waits for the video page's player view to play the video (it takes a tap only then). */
    private fun videoPlays(player: StoryPagerActivity) =
        idle { player.fragments().filterIsInstance<VideoFragment>().any { it.pageId == "st1-p2" && it.isResumed && it.binding.storytellerVideoPagePlayerView.player != null } }

    private fun votes(answer: String): Int {
        val polls = JSONArray(URL("https://api.service.example/api/app/polls").readText())
        return (0 until polls.length()).flatMap { p -> polls.getJSONObject(p).getJSONArray("answers").let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
            .first { it.getString("id") == answer }.getInt("voteCount")
    }

    @Test
    fun tapsReachThePollAndAnAnswerIsVoted() {
        val mark = mark()
        withRow { main, row ->
            val player = openTile(main, row, 0)
            val story = player.story("st1")
            val page = story.storyViewModel.currentStory.activePage
            for (next in listOf("st1-p2", "st1-p3")) {
                // A tap takes one each 100 ms.
                Thread.sleep(150)
                // On the video page, the tap comes once its player view plays the video.
                if (next == "st1-p3") videoPlays(player)
                story.requireView().tap()
                idle { page.value.id == next }
                assertFalse(player.isFinishing)
                assertEquals(next, page.value.id)
            }
            lateinit var poll: PollFragment
            idle { player.fragments().filterIsInstance<PollFragment>().firstOrNull()?.also { poll = it }?.view?.cards().orEmpty().isNotEmpty() }
            val before = votes("poll-1-a1")
            poll.requireView().cards().first().performClick()
            idle { poll.pollViewModel.selectedOptionId.value != null }
            assertEquals("poll-1-a1", poll.pollViewModel.selectedOptionId.value)
            assertTrue(seen(mark, "POST", "recordActivity", "poll-1-a1"))
            // The stand-in counts the uploaded vote.
            assertEquals(before + 1, votes("poll-1-a1"))
            // The results count the vote, in the percentages (on a fresh stand-in, 33 / 47 / 12 and this vote give
            // 37 / 51 / 13, not 36 / 51 / 13) as in the total.
            val counts = poll.pollViewModel.options.mapIndexed { i, answer -> answer.voteCount + if (i == 0) 1 else 0 }
            idle { poll.requireView().texts().contains("${counts.sum()} votes") }
            assertEquals(counts.map { "${(it * 100f / counts.sum()).roundToInt()}%" }, poll.requireView().texts().filter { it.matches(Regex("\\d+%")) })
            assertTrue(poll.requireView().texts().contains("${counts.sum()} votes"))
            // Away from the answers, a tap on the left goes back to the video page; back on the poll, a tap on the right
            // opens the next story.
            for ((left, next) in listOf(true to "st1-p2", false to "st1-p3")) {
                Thread.sleep(150)
                if (!left) videoPlays(player)
                story.requireView().tap(left)
                idle { page.value.id == next }
                assertEquals(next, page.value.id)
            }
            Thread.sleep(150)
            story.requireView().tap()
            idle { player.fragments().filterIsInstance<StoryFragment>().any { it.isResumed && it.storyViewModel.currentStory.story.id == "st2" } }
            assertTrue(player.story("st2").isResumed)
            assertFalse(story.isResumed)
            assertFalse(player.isFinishing)
        }
    }
}
