/*
 * Declares a race's zones as a Flowable of domain lists.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Zone
import io.reactivex.Flowable

interface ZonesRepository {
    fun getZones(raceId: String): Flowable<List<Zone>>
}
