/*
 * One quiz question: its answer options, plus mutable state for the chosen answer id, which may be
 * null, and a time-out flag.
 */
package com.torsano.datasource

import com.torsano.domain.entities.quiz.QuizAnswer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal data class QuizQuestion(
    val id: String,
    val answers: List<QuizAnswer>,
    val answered: MutableStateFlow<String?>,
    val timeOut: MutableStateFlow<Boolean>
)
