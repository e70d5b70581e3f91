/*
 * Promotional content item with an optional single promoUrl and linkText plus a collection of
 * LinkEntity values; its date and tags feed the inherited category, label and relativeDate
 * getters.
 */
package com.calvodex.formulae.cms_domain.entity

import kotlinx.datetime.LocalDateTime

data class PromoEntity(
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
  val promoUrl: String?,
  val linkText: String?,
  val links: Collection<LinkEntity>,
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
