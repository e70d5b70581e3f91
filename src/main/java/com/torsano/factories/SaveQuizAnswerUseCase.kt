/*
 * Holds the story repository given at construction, nothing more.
 */
package com.torsano.factories

import com.torsano.stories.StoryRepository

class SaveQuizAnswerUseCase(val statusRepo: StoryRepository) {
}
