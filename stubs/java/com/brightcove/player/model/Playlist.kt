// Stand-in for the video platform's player SDK (com.brightcove.player): a playlist and its videos.
package com.brightcove.player.model

class Playlist(val properties: Map<String, Any?>, val videos: List<Video>)
