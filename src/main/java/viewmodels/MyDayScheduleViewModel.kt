package viewmodels

import androidx.lifecycle.LiveData
import com.calvodex.domain.models.Event
import com.calvodex.domain.usecases.GetRaceEventsUseCase
import com.calvodex.domain.usecases.ManageFavouriteEventsUseCase
import com.calvodex.domain.usecases.TimezoneLogicUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseScheduleViewModel
import io.reactivex.functions.Consumer
import schedule.ScheduleEntry

/**
 * My day's schedule: the race's events by day and hour (all, on the track, in the village), with the
 * user's favourites flagged; times in the race's zone unless local time is shown.
 */
class MyDayScheduleViewModel(
    private val getRaceEventsUseCase: GetRaceEventsUseCase,
    private val timezoneLogicUseCase: TimezoneLogicUseCase,
    manageFavouriteEventsUseCase: ManageFavouriteEventsUseCase
) : BaseScheduleViewModel(timezoneLogicUseCase, manageFavouriteEventsUseCase) {

    private var zoneOffset: Int? = null

    val allEvents: LiveData<List<ScheduleEntry>> get() = allItems
    val trackEvents: LiveData<List<ScheduleEntry>> get() = racetrackItems
    val villageEvents: LiveData<List<ScheduleEntry>> get() = evVillageItems
    val fetchingState: LiveData<DataState> get() = errors
    val favouriteChange: LiveData<Pair<Event, Boolean>> get() = favouriteChanges

    /** Whether the times are the device's local time (the note that leads to the settings shows then). */
    val showLocalTime: Boolean get() = timezoneLogicUseCase.timezoneLogic.shouldForceLocalTime

    fun setRaceParams(raceId: String, zoneOffset: Int) {
        this.raceId = raceId
        this.zoneOffset = zoneOffset.takeIf { it != 0 }
    }

    fun refresh() {
        val race = raceId ?: return
        errors.setFetchingInProgress()
        disposables.add(getRaceEventsUseCase.subscribe(race, onEventsFetched = Consumer { events ->
            buildScheduleItems(sortReceivedEventsByTime(events), zoneOffset = zoneOffset)
            errors.setFetched()
        }, onEventsFetchingError = Consumer { errors.setError(it) }))
    }
}
