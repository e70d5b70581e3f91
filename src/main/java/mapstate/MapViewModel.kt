/*
 * Loads the active race's map and exposes it to the map screen through LiveData. loadMap starts
 * two subscriptions. The map data either starts a PDF download, whose stream goes to pdfEvent, or
 * publishes the features and marks the fetch done. The additional data publishes zones, events and
 * filters, then selects a requested zone or facility, or else asks for a centre point. The other
 * methods turn screen callbacks into LiveData updates or one-shot events. lastRequest lets retry
 * repeat the last load, and a main-thread handler re-sends the drawn state when the map was not
 * ready.
 */
package mapstate

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.MapFeature
import com.calvodex.domain.models.SubType
import com.calvodex.domain.models.Zone
import com.calvodex.domain.usecases.FilterPersistence
import com.calvodex.domain.usecases.GetMapCenterPointUseCase
import com.calvodex.domain.usecases.GetMapDataUseCase
import com.calvodex.domain.usecases.ManageMapFiltersUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.SingleLiveEvent
import com.calvodex.formulae.features.map.utils.MapFilterType
import com.google.android.gms.maps.model.LatLng
import io.reactivex.functions.Consumer
import java.io.IOException
import java.io.InputStream

/**
 * The older map screen's state: the active race's map (drawn features, or a PDF plan when the race
 * has one), its zones, events and stored filters, and where the camera goes.
 */
class MapViewModel(
    private val getMapDataUseCase: GetMapDataUseCase,
    private val getMapCenterPointUseCase: GetMapCenterPointUseCase,
    private val manageMapFiltersUseCase: ManageMapFiltersUseCase,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase
) : BaseViewModel() {

    /**
     * This becomes FETCHED only on the drawn-features path or through onPdfShown; errors set a
     * connection or fetching error.
     */
    val fetchingState = MutableLiveData<DataState>()
    val title = MutableLiveData<String>()
    val showMap = SingleLiveEvent<Unit>()
    val mapFeatures = MutableLiveData<List<MapFeature>>()
    val zonesState = MutableLiveData<ZonesState>()
    val eventsState = MutableLiveData<EventsState>()
    val filterGroups = MutableLiveData<List<FilterPersistence>>()
    val initialCenter = MutableLiveData<LatLng>()
    val centerRequest = SingleLiveEvent<LatLng>()
    val selectedZone = MutableLiveData<Zone>()
    val selectedFacility = MutableLiveData<Event>()
    val openZone = SingleLiveEvent<Zone>()
    val openEvent = SingleLiveEvent<Event>()
    val pdfEvent = SingleLiveEvent<InputStream>()

    /**
     * Holds the arguments of the latest loadMap so that retry can repeat them.
     */
    private var lastRequest: Triple<Zone?, Event?, Event?> = Triple(null, null, null)
    /**
     * Bound to the main looper, so the delayed re-send sets LiveData values on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun loadMap(zone: Zone?, facility: Event?, facilityFilter: Event?) {
        lastRequest = Triple(zone, facility, facilityFilter)
        // Disposing the previous subscriptions first keeps an earlier load from publishing into
        // this one.
        disposables.clear()
        fetchingState.value = DataState.FETCHING_IN_PROGRESS
        title.value = storedActiveRaceUseCase.getRaceName()
        val raceId = storedActiveRaceUseCase.getRaceId()
        disposables.add(getMapDataUseCase.subscribeMapData(raceId, Consumer { data ->
            val url = data.fileUrl
            // A non-empty file URL means the race has a PDF plan. The state stays in progress
            // until the screen calls onPdfShown.
            if (!url.isNullOrEmpty()) {
                disposables.add(getMapDataUseCase.downloadPDFMap(url, Consumer { pdfEvent.value = it }, Consumer(::onError)))
            } else {
                showMap.value = Unit
                mapFeatures.value = data.features
                fetchingState.value = DataState.FETCHED
            }
        }, Consumer(::onError)))
        disposables.add(getMapDataUseCase.subscribeAdditionalMapData(raceId, Consumer { data ->
            zonesState.value = ZonesState(data.zonesList)
            eventsState.value = EventsState(data.facilitiesList)
            filterGroups.value = data.mapFilters
            // A requested zone wins over a facility. Only when neither is given is the centre
            // point fetched for the initial camera position.
            when {
                zone != null -> selectedZone.value = zone
                facility != null -> selectedFacility.value = facility
                else -> disposables.add(getMapCenterPointUseCase.subscribe(data, Consumer { (lat, lng) ->
                    initialCenter.value = LatLng(lat, lng)
                }))
            }
        }, Consumer(::onError)))
    }

    /**
     * Repeats the last load with the same zone, facility and filter, all of which may be null.
     */
    fun retry() = lastRequest.let { (zone, facility, filter) -> loadMap(zone, facility, filter) }

    fun onPdfShown() {
        fetchingState.value = DataState.FETCHED
    }

    /** The map was not there yet when the drawn state came: it is handed again a moment later. */
    fun onMapNotReady() {
        // Re-assigning the current value notifies observers again. Only values already set are
        // re-sent, and this happens after MAP_RETRY_DELAY_MS.
        handler.postDelayed({
            mapFeatures.value?.let { mapFeatures.value = it }
            zonesState.value?.let { zonesState.value = it }
            eventsState.value?.let { eventsState.value = it }
        }, MAP_RETRY_DELAY_MS)
    }

    /**
     * The filter type is stored by its enum ordinal.
     */
    fun updateFilter(mapFilterType: MapFilterType, show: Boolean, subType: SubType?) =
        manageMapFiltersUseCase.updateFilter(FilterPersistence(mapFilterType.ordinal, show, subType))

    fun onEventResult(event: Event) {
        selectedFacility.value = event
    }

    fun onZoneResult(zone: Zone) {
        selectedZone.value = zone
    }

    /** A facility marker with details: its details open. */
    fun onFacilityWithDetailsClicked(title: String) {
        // Matches by title, so if titles repeat, the first event with that title opens.
        eventsState.value?.events?.firstOrNull { it.title == title }?.let { openEvent.value = it }
    }

    /** A zone marker opens the zone's events; an event marker opens the event. */
    fun onMarkerSelected(key: String?) {
        // Zones are checked first, by id or display name. A zone match returns, so an event with
        // the same key is never opened.
        zonesState.value?.zones?.firstOrNull { it.id == key || it.displayName == key }?.let {
            openZone.value = it
            return
        }
        eventsState.value?.events?.firstOrNull { it.id == key || it.title == key }?.let { openEvent.value = it }
    }

    private fun onError(error: Throwable) {
        // An IOException counts as a connection problem; anything else counts as a fetching error.
        fetchingState.value = if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
    }

    override fun onCleared() {
        // Drops a pending re-send so that it cannot run after the view model is cleared.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    private companion object {
        const val MAP_RETRY_DELAY_MS = 500L
    }
}
