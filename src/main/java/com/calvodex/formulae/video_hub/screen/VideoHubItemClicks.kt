package com.calvodex.formulae.video_hub.screen

/*
 * Click handlers the hub's widget rows (VideoHubLazyColumnContent) hand to the NAM video items; each turns
 * the item's callback into a hub event. The registered-only flag is not passed on: the player checks it.
 */

/** Hero carrousel click: video id, playlist id, registered-only flag. */
class VideoHeroClick(private val onItemClick: (VideosEvent) -> Unit) : (Long, Long, Boolean) -> Unit {
    override fun invoke(videoId: Long, playlistId: Long, registered: Boolean) =
        onItemClick(VideosEvent.VideoClick(videoId, playlistId))
}

/** Video carrousel item click: video id, playlist id, registered-only flag. */
class VideoCarrouselItemClick(private val onItemClick: (VideosEvent) -> Unit) : (Long, Long, Boolean) -> Unit {
    override fun invoke(videoId: Long, playlistId: Long, registered: Boolean) =
        onItemClick(VideosEvent.VideoClick(videoId, playlistId))
}

/** Video carrousel "view all": title and playlist id. */
class VideoCarrouselSeek(private val onItemClick: (VideosEvent) -> Unit) : (String, Long) -> Unit {
    override fun invoke(title: String, playlistId: Long) = onItemClick(VideosEvent.ViewAllClick(title, playlistId))
}

/** Box-set rail click: playlist id, registered-only flag. */
class BoxSetItemClick(private val onItemClick: (VideosEvent) -> Unit) : (Long, Boolean) -> Unit {
    override fun invoke(playlistId: Long, registered: Boolean) = onItemClick(VideosEvent.VideoBoxsetClick(playlistId))
}
