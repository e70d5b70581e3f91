package com.torsano.factories

import com.torsano.analytics.PageEventTracker

/**
 * Pairs the save use case with analytics for one injection.
 */
class QuizAnswerUseCases(val saveQuizAnswerUseCase: SaveQuizAnswerUseCase, val storyAnalyticsUsecases: PageEventTracker) {
    /** The data model reads the tracker under this name. */
    val analyticsService: PageEventTracker get() = storyAnalyticsUsecases
}
