package com.calvodex.formulae.storyteller

import com.torsano.pagecontrols.QuizFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the started app: the quiz story's tile opens the player, a tap steps to its first question, and tapping an
 *  answer records it and uploads it to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuizAnswerInAppTest : StartedStories() {
    @Test
    fun anAnswerToTheQuizQuestionIsRecordedAndUploaded() {
        val mark = mark()
        withRow { main, row ->
            val player = openStory(main, row, "st2")
            val story = player.story("st2")
            val page = story.storyViewModel.currentStory.activePage
            idle { page.value.id == "st2-p1" }
            // A tap takes one each 100 ms.
            Thread.sleep(150)
            story.requireView().tap()
            idle { page.value.id == "st2-p2" }
            assertEquals("st2-p2", page.value.id)
            lateinit var quiz: QuizFragment
            idle {
                runCatching {
                    quiz = player.fragments().filterIsInstance<QuizFragment>().first { it.view != null && it.quizViewModel.pageId == "st2-p2" }
                    quiz.quizUI.questionBinding.option1.answer.hasOnClickListeners()
                }.getOrDefault(false)
            }
            assertEquals("Ann Lee", quiz.quizUI.questionBinding.option1.answer.text.toString())
            // the first question (sortOrder 0) counts as one of the quiz's two
            assertEquals("1 of 2", quiz.quizUI.questionBinding.footerQuestionCountOf.text.toString())
            quiz.quizUI.questionBinding.option1.answer.performClick()
            idle { quiz.quizViewModel.answerIdFlow?.value != null }
            assertEquals("quiz-1-q1-a1", quiz.quizViewModel.answerIdFlow?.value)
            assertTrue(seen(mark, "POST", "recordActivity", "quiz-1-q1-a1"))
        }
    }
}
