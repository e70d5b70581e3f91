/*
 * Declares race Flowables: a championship's current race, one race by id, and races by isActive.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Race
import io.reactivex.Flowable

interface RaceRepository {
    fun getCurrentRace(championshipId: String): Flowable<Race>

    fun getRaceDetails(raceId: String): Flowable<Race>

    fun getRaces(championshipId: String, isActive: Boolean): Flowable<List<Race>>
}
