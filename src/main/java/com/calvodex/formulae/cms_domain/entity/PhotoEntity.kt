/*
 * Photo content item whose fields are passed up to ContentEntity; its date and tags override the
 * base's abstract members, so the inherited category, label and relativeDate read them.
 */
package com.calvodex.formulae.cms_domain.entity

import kotlinx.datetime.LocalDateTime

data class PhotoEntity(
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
  val parentPlaylistId: Long?,
  val titleUrlSegment: String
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
