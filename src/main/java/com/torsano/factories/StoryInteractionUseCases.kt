/*
 * Groups the page count use case, a logger and the page and story status saver for story
 * interactions.
 */
package com.torsano.factories

import com.torsano.logging.Logger

class StoryInteractionUseCases(
    val increaseInteractionPageCountUseCase: IncreaseInteractionPageCountUseCase,
    val loggingService: Logger,
    val savePageAndStoryStatusUseCase: SavePageAndStoryStatusUseCase
) {
}
