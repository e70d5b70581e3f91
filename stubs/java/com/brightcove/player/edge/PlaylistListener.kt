// Stand-in for the video platform's player SDK (com.brightcove.player): callback of a playlist request.
package com.brightcove.player.edge

import com.brightcove.player.model.Playlist

abstract class PlaylistListener {
    abstract fun onPlaylist(playlist: Playlist?)

    /** Called with the error text when the request fails; ignored unless overridden. */
    open fun onError(error: String) {}
}
