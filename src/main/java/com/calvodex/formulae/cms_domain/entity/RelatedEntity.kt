/*
 * Immutable value pairing a numeric id with a label and a type string.
 */
package com.calvodex.formulae.cms_domain.entity

data class RelatedEntity(
    val id: Long,
    val label: String,
    val type: String,
)
