/*
 * Gathers map-related data for a race: the GeoJSON map, a PDF map download and a combined feed of
 * zones, events and map filters. It can also clear the filters. Each subscribing method runs on
 * subscribeOnScheduler, delivers results on observeOnScheduler and returns a Disposable for
 * cancelling. clearFilters returns nothing and uses neither scheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.GeoJsonData
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.EventsRepository
import com.calvodex.domain.repositories.MapFiltersRepository
import com.calvodex.domain.repositories.MapRepository
import com.calvodex.domain.repositories.ZonesRepository
import com.calvodex.domain.extensions.subscribeObservable
import com.calvodex.domain.extensions.subscribeSingle
import java.io.InputStream

class GetMapDataUseCase(
    private val mapRepository: MapRepository,
    private val zonesRepository: ZonesRepository,
    private val eventsRepository: EventsRepository,
    private val mapFiltersRepository: MapFiltersRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    fun subscribeMapData(
        raceId: String,
        onMapDataFetched: Consumer<GeoJsonData>,
        onMapDataFetchingError: Consumer<Throwable>
    ): Disposable {
        return mapRepository.getMap(raceId)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onMapDataFetched, onMapDataFetchingError)
    }

    /**
     * On success, the downloaded file reaches onSuccessDownloaded as an InputStream.
     */
    fun downloadPDFMap(
        url: String,
        onSuccessDownloaded: Consumer<InputStream>,
        onFailureDownloaded: Consumer<Throwable>
    ): Disposable {
        return mapRepository.downloadPDFMapFile(url)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeSingle(onSuccessDownloaded, onFailureDownloaded)
    }

    /**
     * The clear is started with an empty callback and no handle is kept, so callers cannot wait
     * for it or cancel it.
     */
    fun clearFilters() {
        mapFiltersRepository.clearFilters().subscribe {}
    }

    fun subscribeAdditionalMapData(
        raceId: String,
        onDataFetched: Consumer<MapAdditionalData>,
        onDataFetchingError: Consumer<Throwable>
    ): Disposable {
        // combineLatest emits nothing until zones, events and filters have each produced a value.
        // After that it builds a fresh MapAdditionalData whenever any of the three emits, reusing
        // the latest values of the other two. getEvents receives null for its three trailing
        // arguments.
        return Flowable.combineLatest(
            zonesRepository.getZones(raceId),
            eventsRepository.getEvents(raceId, null, null, null),
            mapFiltersRepository.getMapFilters().toFlowable(),
            Function3 { zones, events, filters ->
                MapAdditionalData(zones, events, filters)
            }
        )
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onDataFetched, onDataFetchingError)
    }
}
