/*
 * Selects a clip and, when asked, requests ads for the clips next to it in the feed. An id absent
 * from the store's entries throws ClipNotFoundException before any work starts. Selection and the
 * ad step run as sibling coroutines, and the call returns once both end. The ad step takes up to
 * three clips around the selection and filters them. It fetches client ads only under the CLIENT
 * config and hands the result to the feed repository.
 */
package com.torsano.clips3

import com.torsano.ads.actions.ClipsSettings.AdConfig as ClipsAdSource
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.store.EntryStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SelectClipUseCase internal constructor(
    private val clipsRepository: EntryStore,
    private val getAroundCLipsUseCase: ClipFeedDependencies,
) {
    suspend operator fun invoke(
        clipId: String,
        shouldFetchAround: Boolean,
    ): Unit = coroutineScope {
        // Checks a snapshot of the entries, so a clip added after this read is not seen.
        val clips = clipsRepository.entries.value
        if (clips.none { it.id == clipId }) throw ClipNotFoundException(clipId)
        // Runs beside the ad step; coroutineScope waits for both and cancels the other if one
        // fails.
        launch { clipsRepository.selectClip(clipId) }
        if (shouldFetchAround) {
            launch {
                // The feed lookup and the ad request run on the dependencies' IO dispatcher.
                withContext(getAroundCLipsUseCase.ioDispatcher) {
                    val feedClips = getAroundCLipsUseCase.clipsRepository.settings.value.clips
                    // An id missing from the feed gives null, so no clips and no ads.
                    val index = feedClips.indexOfFirst { it.id == clipId }.takeIf { it != -1 }
                    // Clips around the selected one, taken from the start or end of the feed at its edges
                    val aroundClips = if (index == null) {
                        emptyList()
                    } else {
                        val isFirst = index == 0
                        val isLast = index == feedClips.size - 1
                        // For a 5-clip feed, index 0 yields clips 0-1, index 2 yields clips 1-3
                        // and index 4 yields clips 3-4.
                        when {
                            // A one-clip feed counts as first, and take(2) returns just that clip.
                            isFirst -> feedClips.take(2)
                            isLast -> feedClips.takeLast(2)
                            else -> feedClips.subList(index - 1, index + 2)
                        }
                    }
                    val clipsForAds = getAroundCLipsUseCase.clipsRepository.filterOutAlreadyFetchedClips(aroundClips)
                    // Stops here when the filter leaves no clips, so no ad request is made.
                    if (clipsForAds.isEmpty()) return@withContext
                    val clipAdsPolicy = getAroundCLipsUseCase.loadAdsUseCase
                    val ads = when (clipAdsPolicy.settingsRepository.state.value.adConfig) {
                        ClipsAdSource.CLIENT -> {
                            val clientAds = clipAdsPolicy.getClientAdsUseCase
                            // The same key fills both request fields and every clip entry.
                            val adKey = clientAds.clipsRepository.currentId.value.orEmpty()
                            val clipInfos = clipsForAds.map {
                                StorytellerAdRequestInfo.ClipsAdRequestInfo.ClipInfo(it.id, adKey)
                            }
                            clientAds.clipAdsRepository.fetchClipsAds(
                                StorytellerAdRequestInfo.ClipsAdRequestInfo(adKey, adKey, clipInfos)
                            )
                        }
                        else -> emptyList()
                    }
                    // Reached under every config; configs other than CLIENT pass an empty list.
                    getAroundCLipsUseCase.clipsRepository.addAdsAdsToClips(ads)
                }
            }
        }
    }
}
