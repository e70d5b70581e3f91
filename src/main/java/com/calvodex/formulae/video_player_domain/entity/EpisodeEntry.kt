/*
 * Pairs a video with the type of its URL for the player domain.
 */
package com.calvodex.formulae.video_player_domain.entity

import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.cms_domain.entity.VideoEntity

data class EpisodeEntry(
    val video: VideoEntity,
    val videoUrlType: VideoUrlType,
) {
    /**
     * Log output shows the label VideoWithStreamUrlEntity here, not EpisodeEntry.
     */
    override fun toString(): String =
        "VideoWithStreamUrlEntity(data=$video, videoUrlType=$videoUrlType)"
}
