/*
 * Wraps any FavouriteEntity subtype with a selected flag, keeping the item's concrete type.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class TeamDriverSelectionEntity<T : FavouriteEntity>(val data: T, val selected: Boolean)
