/*
 * Runs the story repository's reset on the IO dispatcher, and suspends the caller until it
 * finishes.
 */
package com.torsano.factories

import com.torsano.stories.StoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersistStatusStoresUseCase(val statusRepo: StoryRepository) {
    suspend operator fun invoke() {
        // Keeps the repository work off the caller's thread.
        withContext(Dispatchers.IO) {
            statusRepo.reset()
        }
    }
}
