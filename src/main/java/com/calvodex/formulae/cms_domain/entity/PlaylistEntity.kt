/*
 * Playlist content item that nests other ContentEntity values as items, along with an optional
 * cover and an entries count; its date and tags override the base's abstract members, so category,
 * label and relativeDate use them.
 */
package com.calvodex.formulae.cms_domain.entity

import kotlinx.datetime.LocalDateTime

data class PlaylistEntity(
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
    val cover: ContentEntity?,
    val items: List<ContentEntity>,
    val entries: Int,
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
)
