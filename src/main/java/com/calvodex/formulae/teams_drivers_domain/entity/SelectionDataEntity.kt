/*
 * Pairs a selection id and tla with a favourite flag.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class SelectionDataEntity(
    val selectionId: String,
    val tla: String,
    val isFavourite: Boolean
)
