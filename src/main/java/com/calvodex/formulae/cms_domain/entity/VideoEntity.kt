/*
 * VideoEntity carries a video's display text, image, tags, references and related items, plus
 * playback fields such as views, duration, media id, platform and share URL. Ten of its values,
 * including the overridden date and tags, are passed straight to the ContentEntity constructor.
 */
package com.calvodex.formulae.cms_domain.entity

import kotlinx.datetime.LocalDateTime

data class VideoEntity(
    val id: Long,
    val title: String,
    val subtitle: String,
    val description: String,
    val imageUrl: String?,
    val imageSize: ImageSizeEntity?,
    override val date: LocalDateTime,
    override val tags: List<TagEntity>,
    val language: String,
    val references: List<ReferenceEntity>,
    val metadata: Map<String, Any>,
    val related: List<RelatedEntity>,
    val titleUrlSegment: String,
    val views: Int,
    val duration: Long,
    val mediaId: String,
    val platform: String,
    val shareVideoUrl: String,
    val parentPlaylistId: Long?
) : ContentEntity(
    title,
    subtitle,
    description,
    date,
    tags,
    language,
    references,
    metadata,
    related,
    titleUrlSegment
) {
    companion object;
}
