/*
 * Holds a person's biography as an immutable data class. It has the same content fields as
 * ArticleEntity plus names, birth, death and career dates, nationality, city, sport and the bio
 * text.
 */
package com.calvodex.formulae.cms_domain.entity

/**
 * The first ten content fields go to ContentEntity in the same positional order that ArticleEntity
 * uses, and date and tags override its members. dayOfDeath and careerEndDate are non-null, so
 * every instance needs a value for both. bioFor is a single RelatedEntity, not a list.
 */
data class BioEntity(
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
    val knownName: String,
    val foreName: String,
    val surName: String,
    val dayOfBirth: kotlinx.datetime.LocalDateTime,
    val dayOfDeath: kotlinx.datetime.LocalDateTime,
    val nationality: String,
    val city: String,
    val sport: String,
    val careerStartDate: kotlinx.datetime.LocalDateTime,
    val careerEndDate: kotlinx.datetime.LocalDateTime,
    val bioContent: String,
    val bioFor: RelatedEntity,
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
