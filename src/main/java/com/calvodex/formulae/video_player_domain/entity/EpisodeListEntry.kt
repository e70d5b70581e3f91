/*
 * Holds the chosen video together with its related videos and flattens them into one list.
 */
package com.calvodex.formulae.video_player_domain.entity

data class EpisodeListEntry(
    val mainVideo: EpisodeEntry,
    val relatedVideos: List<EpisodeEntry>,
) {

    // The main video is prepended unless it already heads the related list.
    fun getAllVideos(): List<EpisodeEntry> {
        // An empty related list yields true. Only the first item is checked, so a copy further
        // down stays: with main id 5, [5, 7] gives [5, 7], [7] gives [5, 7], and [] gives [5].
        val shouldAddMainVideo =
            (relatedVideos.firstOrNull()?.video?.id?.equals(mainVideo.video.id)?.not() ?: true)
        val allVideos = mutableListOf<EpisodeEntry>()
        if (shouldAddMainVideo) {
            allVideos.add(mainVideo)
        }
        allVideos.addAll(relatedVideos)
        return allVideos
    }

    override fun toString(): String =
        "VideoPlayerWithStreamUrlEntity(mainVideo=$mainVideo, relatedVideos=$relatedVideos)"
}
