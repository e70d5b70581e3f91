/*
 * Immutable record with a title, content and required video link; the image link may be null.
 */
package com.calvodex.domain.models

data class About(
    val id: String,
    val title: String,
    val content: String,
    val imageUrl: String?,
    val videoUrl: String
)
