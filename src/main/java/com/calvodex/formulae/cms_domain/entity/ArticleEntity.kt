/*
 * Holds one article as an immutable data class. It carries article-only fields, such as author,
 * share URL and the video flag, next to the general content fields.
 */
package com.calvodex.formulae.cms_domain.entity

/**
 * Ten of these properties are also passed by position to ContentEntity's constructor. Because date
 * and tags override members of that base, the order of the arguments below must match its
 * parameter list.
 */
data class ArticleEntity(
    val id: Long,
    val title: String,
    val subtitle: String,
    val description: String,
    val imageUrl: String?,
    val imageSize: ImageSizeEntity?,
    override val date: kotlinx.datetime.LocalDateTime,
    override val tags: List<TagEntity>,
    val language: String,
    val references: List<ReferenceEntity>,
    val metadata: Map<String, Any>,
    val related: List<RelatedEntity>,
    val titleUrlSegment: String,
    val author: String,
    val hotlinkUrl: String?,
    val isVideoArticle: Boolean,
    val articleShareUrl: String,
    val parentPlaylistId: Long?,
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
