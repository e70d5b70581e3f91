/*
 * On tap, sends this answer's id, plus the story, page, quiz, playback mode and data source from
 * the owner or its view model, to answerQuizQuestion.
 */
package com.torsano.quiz

import android.view.View
import com.torsano.domain.entities.quiz.QuizAnswer

internal class QuizAnswerClickListener(
    private val owner: QuizUI,
    private val answer: QuizAnswer
) :
    View.OnClickListener {

    override fun onClick(v: View?) = with(owner) {

        with(quizViewModel) {
            storyDataStore.answerQuizQuestion(story, page, quiz, answer.id, playbackMode, dataSource)
        }
    }

}
