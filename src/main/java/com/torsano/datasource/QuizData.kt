/*
 * Groups quiz questions by key, the pages built from the quiz and a flow for answer events. EMPTY
 * has none of these.
 */
package com.torsano.datasource

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal data class QuizData(
    val questions: Map<String, QuizQuestion>,
    val pagesFromQuiz: List<Page>,
    val onAnswerProvided: MutableSharedFlow<Any>
) {
    /**
     * Counts the questions whose answered id equals their first correct answer's id. A null answer
     * never matches, and a question with no correct answer throws.
     */
    fun countCorrectAnswers(): Int {
        return questions.values.filter { quizQuestion ->
            (quizQuestion.answers.find { it.isCorrect }
                ?: error("isCorrect answers.find { it.isCorrect } does not contain correct answer")).id ==
                quizQuestion.answered.value
        }.size
    }

    companion object {
        val EMPTY = QuizData(emptyMap(), emptyList(), MutableSharedFlow())
    }
}
