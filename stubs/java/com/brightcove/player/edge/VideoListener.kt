// Stand-in for the video platform's player SDK (com.brightcove.player): callback of a video request.
package com.brightcove.player.edge

import com.brightcove.player.model.Video

abstract class VideoListener {
    abstract fun onVideo(video: Video?)

    /** Called with the error text when the request fails; ignored unless overridden. */
    open fun onError(error: String) {}
}
