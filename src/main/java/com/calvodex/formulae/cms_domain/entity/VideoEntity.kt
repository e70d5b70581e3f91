package com.calvodex.formulae.cms_domain.entity

import kotlinx.datetime.m

/**
 * The shared fields are passed to ContentEntity by position, so their order must match its
 * constructor. The id, imageUrl and imageSize fields are not passed up.
 */
data class VideoEntity(
    override val id: Long,
    override val title: String,
    override val subtitle: String,
    override val description: String,
    override val imageUrl: String?,
    override val imageSize: ImageSizeEntity?,
    override val date: m,
    override val tags: List<TagEntity>,
    override val language: String,
    override val references: List<ReferenceEntity>,
    override val metadata: Map<String, Any>,
    override val related: List<RelatedEntity>,
    override val titleUrlSegment: String,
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
    /**
     * Declared so that extensions can be defined on VideoEntity.Companion.
     */
    companion object;
}
