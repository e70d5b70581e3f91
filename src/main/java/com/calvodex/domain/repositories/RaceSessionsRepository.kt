/*
 * Declares a race's sessions as a Flowable; sessionType may be null.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.RaceSession
import io.reactivex.Flowable

interface RaceSessionsRepository {
    fun getRaceSessions(raceId: String, sessionType: String?): Flowable<List<RaceSession>>
}
