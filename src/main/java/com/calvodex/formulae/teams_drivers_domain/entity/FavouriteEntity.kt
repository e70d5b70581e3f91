/*
 * Represents a favourite as either a driver or a team, both readable through the base id, tla and
 * flag, with a when over the sealed class needing only these two cases.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

sealed class FavouriteEntity {
    abstract val id: String
    abstract val tla: String
    abstract val isFavourite: Boolean

    /**
     * id and tla are passed apart from driver, so nothing here keeps them matching it.
     */
    data class Driver(
        override val id: String,
        override val tla: String,
        override val isFavourite: Boolean,
        val driver: DriverEntity
    ) : FavouriteEntity()

    data class Team(
        override val id: String,
        override val tla: String,
        override val isFavourite: Boolean,
        val team: TeamEntity
    ) : FavouriteEntity()
}
