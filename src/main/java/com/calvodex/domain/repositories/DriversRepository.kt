/*
 * Declares a championship's drivers as a Flowable of domain lists.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Driver
import io.reactivex.Flowable

interface DriversRepository {
    fun getDrivers(championshipId: String): Flowable<List<Driver>>
}
