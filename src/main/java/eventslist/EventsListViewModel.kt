/*
 * Fills the schedule list for one zone through the base schedule view model. init either uses
 * events the caller already holds or, when given null, fetches the stored active race's events for
 * the zone. Either way the events are sorted by time and turned into schedule entries, and the
 * list state moves to fetched, or to error if the fetch fails. The getters expose the base class's
 * live data read-only.
 */
package eventslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.Zone
import com.calvodex.domain.models.ZoneType
import com.calvodex.domain.usecases.GetRaceEventsUseCase
import com.calvodex.domain.usecases.ManageFavouriteEventsUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.domain.usecases.TimezoneLogicUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseScheduleViewModel
import io.reactivex.functions.Consumer
import schedule.ScheduleEntry

/** A zone's events by time (the ones handed in, or the active race's events in the zone), favourites flagged. */
class EventsListViewModel(
    private val getRaceEventsUseCase: GetRaceEventsUseCase,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase,
    timezoneLogicUseCase: TimezoneLogicUseCase,
    manageFavouriteEventsUseCase: ManageFavouriteEventsUseCase
) : BaseScheduleViewModel(timezoneLogicUseCase, manageFavouriteEventsUseCase) {

    private val zoneType = MutableLiveData<ZoneType>()

    fun events(): LiveData<List<ScheduleEntry>> = allItems
    fun listState(): LiveData<DataState> = errors
    fun favouriteChange(): LiveData<Pair<Event, Boolean>> = favouriteChanges
    fun zoneType(): LiveData<ZoneType> = zoneType

    /**
     * The zone type is published before any entries are built. An empty non-null list counts as
     * handed in, so no fetch happens. Each call without events adds another subscription.
     */
    fun init(events: List<Event>?, zone: Zone) {
        zoneType.value = zone.zoneType
        if (events != null) {
            buildScheduleItems(sortReceivedEventsByTime(events), zone.zoneType)
            errors.setFetched()
            return
        }
        // The race id is stored on the base view model before the fetch. The handed-in path leaves
        // it unchanged.
        val race = storedActiveRaceUseCase.getRaceId()
        raceId = race
        errors.setFetchingInProgress()
        disposables.add(getRaceEventsUseCase.subscribe(race, zone = zone, onEventsFetched = Consumer {
            buildScheduleItems(sortReceivedEventsByTime(it), zone.zoneType)
            errors.setFetched()
        }, onEventsFetchingError = Consumer { errors.setError(it) }))
    }

    fun onFavouriteChanged(event: Event, isFavourite: Boolean) = setFavourite(event, isFavourite)
}
