/*
 * Immutable value holding a tag's numeric id and its display label.
 */
package com.calvodex.formulae.cms_domain.entity

data class TagEntity(
    val id: Long,
    val label: String
)
