/*
 * Declares a championship's teams as a Flowable of domain lists.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Team
import io.reactivex.Flowable

interface TeamsRepository {
    fun getTeams(championshipId: String): Flowable<List<Team>>
}
