package com.calvodex.formulae.video_hub.screen

/**
 * LazyColumn item key from [VideosState].
 * Returns the video id at the given index.
 */
internal class VideoItemKeyFunction(
    private val state: VideosState
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Ids must be unique within the list, because LazyColumn rejects duplicate keys. index
        // must be below videos.size.
        return state.videos[index].id
    }
}
