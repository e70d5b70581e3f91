/*
 * Abstract base for CMS content items: subclasses supply date and tags, and the getters derive a
 * category, an optional label and a MonthSelection from them.
 */
package com.calvodex.formulae.cms_domain.entity

import com.calvodex.formulae.common_domain.entity.MonthSelection
import com.calvodex.formulae.common_domain.extensions.toMonthEntity
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil
import kotlinx.datetime.toInstant

abstract class ContentEntity(
    title: String,
    subtitle: String,
    description: String,
    date: LocalDateTime,
    tags: List<TagEntity>,
    language: String,
    references: List<ReferenceEntity>,
    metadata: Map<String, Any>,
    related: List<RelatedEntity>,
    titleUrlSegment: String,
) {
  val contentTags: List<TagEntity> = tags
  val contentReferences: List<ReferenceEntity> = references
  val contentMetadata: Map<String, Any> = metadata
  val contentRelated: List<RelatedEntity> = related

  abstract val date: LocalDateTime
  abstract val tags: List<TagEntity>

  /**
   * Takes the first tag whose label starts with "category:", so "category:news" gives "news"; with
   * no such tag the result is an empty string.
   */
  val category: String
    get() = tags
        .firstOrNull { it.label.startsWith("category:") }
        ?.let { it.label.removePrefix("category:") }
        ?: ""

  /**
   * Uses the same prefix rule as category, but yields null when no "label:" tag exists.
   */
  val label: String?
    get() = tags.firstOrNull {
      it.label.startsWith("label:")
    }?.let { it.label.removePrefix("label:") }

  /**
   * Measures from date to now in the system time zone; period.months is only the months part of
   * the period, so 14 elapsed months pass 2.
   */
  val relativeDate: MonthSelection
    get() {
      val period = date.toInstant(TimeZone.currentSystemDefault())
          .periodUntil(Clock.System.now(), TimeZone.currentSystemDefault())
      return date.date.toMonthEntity(period.months)
    }
}
