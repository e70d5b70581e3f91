package myday

import androidx.lifecycle.LiveData
import com.calvodex.domain.models.Event
import com.calvodex.domain.usecases.ManageFavouriteEventsUseCase
import com.calvodex.domain.usecases.TimezoneLogicUseCase
import com.calvodex.formulae.common.ui.base.BaseScheduleViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import schedule.ScheduleEntry

/** My day's favourites: the user's favourite events of the race, by day and hour. */
class MyDayFavouritesViewModel(
    private val manageFavouriteEventsUseCase: ManageFavouriteEventsUseCase,
    timezoneLogicUseCase: TimezoneLogicUseCase
) : BaseScheduleViewModel(timezoneLogicUseCase, manageFavouriteEventsUseCase) {

    private var zoneOffset: Int? = null
    private var request: Disposable? = null

    val favourites: LiveData<List<ScheduleEntry>> get() = allItems

    fun loadEvents(raceId: String?, zoneOffset: Int) {
        this.raceId = raceId
        this.zoneOffset = zoneOffset.takeIf { it != 0 }
        refresh()
    }

    /** Reads the stored favourites again (they change on other screens). */
    fun refresh() {
        val race = raceId ?: return
        request?.dispose()
        request = manageFavouriteEventsUseCase.subscribeFavouriteEvents(race, Consumer { events ->
            buildScheduleItems(sortReceivedEventsByTime(events), zoneOffset = zoneOffset)
        }).also { disposables.add(it) }
    }

    fun updateFavourite(event: Event, isFavourite: Boolean) {
        setFavourite(event, isFavourite)
        refresh()
    }

    /** Whether the times are shown in the device's zone (the note leading to the settings shows then). */
    fun shouldConvertToLocalTime(): Boolean = isLocalTimeForced()
}
