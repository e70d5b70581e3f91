package com.calvodex.data.remote.models

import hg.c_2

/**
 * Any field may be null, and nothing here falls back between mp4 and webm.
 */
data class VideoRemote(
    @c_2("mp4")
    val mp4: String?,
    @c_2("webm")
    val webm: String?,
    @c_2("title")
    val title: String?,
    @c_2("posterImage")
    val posterImage: String?,
)
