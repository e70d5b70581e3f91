/*
 * Immutable display item with a title and subtitle; both image references may be null.
 */
package com.calvodex.domain.models

data class Content(
    val id: String,
    val title: String,
    val subtitle: String,
    val logoImage: String?,
    val backgroundImage: String?
)
