/*
 * Pairs the poll answer saver with a page event tracker.
 */
package com.torsano.factories

import com.torsano.analytics.PageEventTracker

class PollAnswerUseCases(val savePollAnswerUseCase: SavePollAnswerUseCase, val storyAnalyticsUsecases: PageEventTracker) {
}
