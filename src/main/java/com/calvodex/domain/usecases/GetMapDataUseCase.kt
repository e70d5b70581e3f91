package com.calvodex.domain.usecases

import com.calvodex.domain.models.GeoJsonData
import gh.e_2
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.EventsRepository
import repositories.MapFiltersRepository
import repositories.MapRepository
import repositories.ZonesRepository
import rxextensions.subscribeObservable
import rxextensions.subscribeSingle
import java.io.InputStream

/**
 * Feeds the map screen with geometry, zones, events and filters for a race.
 */
class GetMapDataUseCase(
    private val mapRepository: MapRepository,
    private val zonesRepository: ZonesRepository,
    private val eventsRepository: EventsRepository,
    private val mapFiltersRepository: MapFiltersRepository,
    private val subscribeOnScheduler: q_2,
    private val observeOnScheduler: q_2
) {
    fun subscribeMapData(
        raceId: String,
        onMapDataFetched: g_2<GeoJsonData>,
        onMapDataFetchingError: g_2<Throwable>
    ): b_2 {
        return mapRepository.getMap(raceId)
            .G(subscribeOnScheduler)
            .r(observeOnScheduler)
            .subscribeObservable(onMapDataFetched, onMapDataFetchingError)
    }

    /**
     * url goes to the repository unchanged; onSuccessDownloaded receives the InputStream it
     * produces.
     */
    fun downloadPDFMap(
        url: String,
        onSuccessDownloaded: g_2<InputStream>,
        onFailureDownloaded: g_2<Throwable>
    ): b_2 {
        return mapRepository.downloadPDFMapFile(url)
            .u(subscribeOnScheduler)
            .n(observeOnScheduler)
            .subscribeSingle(onSuccessDownloaded, onFailureDownloaded)
    }

    /**
     * Returns nothing, so the caller gets no handle back and no callback for a failed clear.
     */
    fun clearFilters() {
        mapFiltersRepository.clearFilters().f {}
    }

    /**
     * Produces the MapAdditionalData that GetMapCenterPointUseCase.subscribe takes.
     */
    fun subscribeAdditionalMapData(
        raceId: String,
        onDataFetched: g_2<MapAdditionalData>,
        onDataFetchingError: g_2<Throwable>
    ): b_2 {
        // The lambda builds one MapAdditionalData from a zones, an events and a filters value;
        // getEvents gets null for its last three arguments.
        return e_2.f(
            zonesRepository.getZones(raceId),
            eventsRepository.getEvents(raceId, null, null, null),
            mapFiltersRepository.getMapFilters().v(),
            { zones, events, filters ->
                MapAdditionalData(zones, events, filters)
            }
        )
            .G(subscribeOnScheduler)
            .r(observeOnScheduler)
            .subscribeObservable(onDataFetched, onDataFetchingError)
    }
}
