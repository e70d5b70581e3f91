/*
 * Value holder for an off-season welcome entry; only imageUrl may be null.
 */
package com.calvodex.domain.models

data class OffSeasonWelcome(
    val id: String,
    val title: String,
    val content: String,
    val imageUrl: String?,
    val videoUrl: String,
)
