// Stand-in for the video platform's player SDK (com.brightcove.player): one video of a playlist, read from the
// playback API's JSON (the members the older screens read).
package com.brightcove.player.model

import java.net.URI

class Video(val properties: Map<String, Any?>) {
    val id: String get() = properties["id"].toString()
    val name: String get() = properties["name"] as String? ?: ""
    /** Duration in milliseconds. */
    val duration: Int get() = (properties["duration"] as? Number)?.toInt() ?: 0
    val posterImage: URI? get() = (properties["poster"] as String?)?.let { URI.create(it) }
    /** The video's thumbnail still. */
    val stillImageUri: URI? get() = (properties["thumbnail"] as String?)?.let { URI.create(it) }
}
