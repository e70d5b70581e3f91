/*
 * Computes a map center from the zone and facility coordinates held in a MapAdditionalData value.
 * The calculation runs inside Single.fromCallable on subscribeOnScheduler, and the
 * latitude/longitude pair is delivered to onCenterCalculated on observeOnScheduler. No state is
 * kept, so each call recomputes from the data passed in.
 */
package com.calvodex.domain.usecases

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class GetMapCenterPointUseCase(
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    fun subscribe(
        mapData: MapAdditionalData?,
        onCenterCalculated: Consumer<Pair<Double, Double>>
    ): Disposable {
        return Single.fromCallable {
            if (mapData != null) {
                val latitudesList = mutableListOf<Double>()
                val longitudesList = mutableListOf<Double>()
                if (mapData.zonesList.isNotEmpty()) {
                    // A point is skipped when either coordinate is exactly 0.0, so a zone at (0.0,
                    // 12.5) never widens the box.
                    mapData.zonesList.forEach { zone ->
                        if (zone.latitude != 0.0 && zone.longitude != 0.0) {
                            latitudesList.add(zone.latitude)
                            longitudesList.add(zone.longitude)
                        }
                    }
                }
                if (mapData.facilitiesList.isNotEmpty()) {
                    mapData.facilitiesList.forEach { event ->
                        if (event.latitude != 0.0 && event.longitude != 0.0) {
                            latitudesList.add(event.latitude)
                            longitudesList.add(event.longitude)
                        }
                    }
                }
                // Each list is sorted on its own, which puts the minimum at first() and the
                // maximum at last(). Latitude/longitude pairs are no longer kept together after
                // this.
                latitudesList.sort()
                longitudesList.sort()
                // Center of the bounding box spanned by all known coordinates
                if (latitudesList.isNotEmpty() && longitudesList.isNotEmpty()) {
                    // For example, points (10, 20) and (14, 30) give sorted latitudes [10, 14] and
                    // longitudes [20, 30], so the center is (12.0, 25.0).
                    Pair(
                        (latitudesList.first() + latitudesList.last()) / 2,
                        (longitudesList.first() + longitudesList.last()) / 2
                    )
                } else {
                    // This is the same (0.0, 0.0) fallback as for null mapData, used here when no
                    // point passed the zero filter.
                    Pair(0.0, 0.0)
                }
            } else {
                Pair(0.0, 0.0)
            }
        }
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribe(onCenterCalculated)
    }
}
