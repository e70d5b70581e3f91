/*
 * Describes one video by optional MP4 and WebM sources, a title and a poster image.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class Video(
    val mp4: String?,
    val webm: String?,
    val title: String?,
    val posterImage: String?
): Serializable
