/*
 * A serializable news article whose images, YouTube id and rover details are nullable, while its
 * text fields are not.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class NewsArticle(
    val title: String,
    val subtitle: String,
    val summary: String,
    val url: String,
    val image: Image?,
    val videoPosterImage: Image?,
    val videoThumbnail: Image?,
    val date: String,
    val youtubeId: String?,
    val newsRoverDetails: RoverDomain?
): Serializable
