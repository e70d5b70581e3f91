/*
 * Inserts ads on the main dispatcher, but only after any load flagged in AdInserter has finished.
 */
package com.torsano.datasource

import com.torsano.stories.StoryAdEntry
import kotlinx.coroutines.withContext

internal class AdLoadingCoroutine(private val adInserter: AdInserter) {

    suspend operator fun invoke(ads: List<StoryAdEntry>) {
        withContext(adInserter.mainDispatcher) {
            // The flag is checked again after each await, and the current loadingSignal is read
            // each time.
            while (adInserter.isLoading.get()) {
                adInserter.loadingSignal.await()
            }
            adInserter.insertAds(ads)
        }
    }

}
