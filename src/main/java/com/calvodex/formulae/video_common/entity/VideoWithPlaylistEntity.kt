/*
 * Pairs a video with the id of the playlist it is listed under.
 */
package com.calvodex.formulae.video_common.entity

import com.calvodex.formulae.cms_domain.entity.VideoEntity

data class VideoWithPlaylistEntity(
    val playlistId: Long,
    val video: VideoEntity
)
