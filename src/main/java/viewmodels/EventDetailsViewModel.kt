package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.TimezoneLogic
import com.calvodex.domain.models.Zone
import com.calvodex.domain.usecases.ManageFavouriteEventsUseCase
import com.calvodex.domain.usecases.TimezoneLogicUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.SingleLiveEvent
import io.reactivex.functions.Consumer

/**
 * One event's details: the event with the times' zone, whether it is a favourite (stored as the
 * user toggles it), and where "view on map" leads: back to the map that opened it (the facility, or
 * the event's zone) or into the map screen.
 */
class EventDetailsViewModel(
    private val manageFavouriteEventsUseCase: ManageFavouriteEventsUseCase,
    private val timezoneLogicUseCase: TimezoneLogicUseCase
) : BaseViewModel() {

    private val details = MutableLiveData<Pair<Event, TimezoneLogic?>>()
    private val selected = MutableLiveData<Boolean>()
    private val eventChanged = SingleLiveEvent<Event>()
    private val finish = SingleLiveEvent<Event?>()
    private val updatedEvent = SingleLiveEvent<Event>()
    private val zone = SingleLiveEvent<Zone>()
    private val favoriteToasts = SingleLiveEvent<Pair<Event, Boolean>>()
    private val facilityOnMap = SingleLiveEvent<Event>()
    private val zoneOnMap = SingleLiveEvent<Zone>()
    private var cameFromMap = false

    fun eventDetails(): LiveData<Pair<Event, TimezoneLogic?>> = details
    fun selected(): LiveData<Boolean> = selected
    /** The stored favourite state changed elsewhere while the screen was away. */
    fun eventChanged(): LiveData<Event> = eventChanged
    fun finish(): LiveData<Event?> = finish
    fun updatedEvent(): LiveData<Event> = updatedEvent
    fun zone(): LiveData<Zone> = zone
    fun favoriteToasts(): LiveData<Pair<Event, Boolean>> = favoriteToasts
    fun facilityOnMap(): LiveData<Event> = facilityOnMap
    fun zoneOnMap(): LiveData<Zone> = zoneOnMap

    fun load(event: Event, cameFromMap: Boolean) {
        this.cameFromMap = cameFromMap
        details.value = event to timezoneLogicUseCase.timezoneLogic
        selected.value = event.isFavourite
    }

    /** The times' zone again, and the stored favourite state. */
    fun refresh() {
        val event = details.value?.first ?: return
        details.value = event to timezoneLogicUseCase.timezoneLogic
        disposables.add(manageFavouriteEventsUseCase.subscribeIsEventFavourite(event.id, Consumer { favourite ->
            if (favourite != event.isFavourite) {
                event.isFavourite = favourite
                selected.value = favourite
                eventChanged.value = event
            }
        }))
    }

    fun setSelected(isSelected: Boolean) {
        selected.value = isSelected
    }

    fun toggleFavorite(event: Event, favourite: Boolean) {
        event.isFavourite = favourite
        if (favourite) manageFavouriteEventsUseCase.insert(event, event.raceId) else manageFavouriteEventsUseCase.delete(event)
        selected.value = favourite
        favoriteToasts.value = event to favourite
    }

    fun onViewOnMap() {
        val event = details.value?.first ?: return
        val eventZone = event.zone
        when {
            cameFromMap && (event.isFacility() || eventZone == null) -> updatedEvent.value = event
            cameFromMap -> zone.value = eventZone
            event.isFacility() || eventZone == null -> facilityOnMap.value = event
            else -> zoneOnMap.value = eventZone
        }
    }

    /** The screen closes: its subscriptions end. */
    @Suppress("UNUSED_PARAMETER")
    fun close(isSelected: Boolean) = disposables.clear()
}
