/*
 * Builds the video player repository by hand from the CMS video and playlist repositories and a
 * Brightcove playback repository. That repository's service gets a credential built in place plus
 * the shared service URLs and HTTP client, and its video mapper gets FairPlay and Widevine
 * sub-mappers.
 */
package com.calvodex.formulae.video_player_data.di

import com.calvodex.formulae.brightcove_data.mapper.FairPlayMapper
import com.calvodex.formulae.brightcove_data.mapper.VideoMapper
import com.calvodex.formulae.brightcove_data.mapper.WideVineMapper
import com.calvodex.formulae.brightcove_data.repository.BrightcoveRepositoryImpl
import com.calvodex.formulae.brightcove_data.service.BrightcoveService
import com.calvodex.formulae.brightcove_domain.entity.BrightcoveCredential
import com.calvodex.formulae.cms_domain.repository.ContentPagingRepository
import com.calvodex.formulae.cms_domain.repository.PlaylistRepository
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.video_player_data.repository.VideoPlayerRepositoryImpl
import com.calvodex.formulae.video_player_domain.repository.VideoPlayerRepository

/**
 * The player repository for the composition root: CMS videos and playlists joined with the video
 * platform's playback API (placeholder credentials, as the code gives them).
 */
object VideoPlayerDataModule {
    /**
     * Nothing is cached here: each call builds a new repository, service and set of mappers, so a
     * caller that wants one shared instance must keep the result.
     */
    fun provideVideoPlayerRepository(
        videoRepository: ContentPagingRepository,
        playlistRepository: PlaylistRepository,
        serviceUrls: ServiceUrls,
        httpClientProvider: HttpClientProvider,
    ): VideoPlayerRepository = VideoPlayerRepositoryImpl(
        null,
        videoRepository,
        playlistRepository,
        BrightcoveRepositoryImpl(
            BrightcoveService(BrightcoveCredential("YOUR_BRIGHTCOVE_POLICY_KEY", 0L), serviceUrls, httpClientProvider),
            VideoMapper(FairPlayMapper(), WideVineMapper()),
        ),
    )
}
