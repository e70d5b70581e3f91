package com.torsano.ads

import com.torsano.ads.model.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo

/** Where the clips feed gets its ads from (the integrating app's delegate: ClientAdsFetcher). */
internal interface ClipsAdsSource {
    suspend fun fetchClipsAds(info: StorytellerAdRequestInfo.ClipsAdRequestInfo): List<Ad>
}
