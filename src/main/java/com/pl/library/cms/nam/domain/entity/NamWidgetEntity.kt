/*
 * Describes one widget by title, identifier and a string-to-string property map.
 */
package com.pl.library.cms.nam.domain.entity

data class NamWidgetEntity(
    val title: String,
    val identifier: String,
    val properties: Map<String, String>
)
