/*
 * Turns a list of events into the schedule rows a screen shows and tracks which events the user
 * has marked as favourites. Subclasses call buildScheduleItems, which sorts the events and groups
 * them by day and hour. It puts header entries and event entries in order, then splitByLocation
 * publishes the full list plus racetrack-only and EV-village-only subsets through three LiveData.
 * Favourite toggles go through setFavourite, which may restamp the event's raceId, persists the
 * change via the use case and posts the result to favouriteChanges.
 */
package com.calvodex.formulae.common.ui.base

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.TimezoneLogic
import com.calvodex.domain.models.ZoneType
import com.calvodex.domain.usecases.ManageFavouriteEventsUseCase
import com.calvodex.domain.usecases.TimezoneLogicUseCase
import schedule.ScheduleEntry
import androidx.lifecycle.MutableLiveData
import org.threeten.bp.Duration
import org.threeten.bp.format.DateTimeFormatter
import com.calvodex.formulae.common.ui.utils.DataStateLiveData

abstract class BaseScheduleViewModel constructor(
    private val timezoneLogicUseCase: TimezoneLogicUseCase,
    private val manageFavouriteEventsUseCase: ManageFavouriteEventsUseCase
) : BaseViewModel() {

    /**
     * Read once at construction and used for every entry built without an explicit zoneOffset.
     */
    val timezoneLogic: TimezoneLogic = timezoneLogicUseCase.timezoneLogic

    /**
     * When non-null, setFavourite copies it onto each event before saving, so favourites are
     * stored under this race rather than the event's own raceId.
     */
    var raceId: String? = null

    val allItems = MutableLiveData<List<ScheduleEntry>>()
    /**
     * Only entries whose event has the matching location filter land here or in evVillageItems;
     * entries with a null event or another filter appear only in allItems.
     */
    val racetrackItems = MutableLiveData<List<ScheduleEntry>>()
    val evVillageItems = MutableLiveData<List<ScheduleEntry>>()
    val errors = DataStateLiveData<Throwable>()
    val favouriteChanges = MutableLiveData<Pair<Event, Boolean>>()

    private fun deleteFavourite(favourite: Event) {
        manageFavouriteEventsUseCase.delete(favourite)
    }

    private fun addFavourite(favorite: Event) {
        // The raceId passed here may already have been overwritten by setFavourite from the view
        // model's raceId.
        manageFavouriteEventsUseCase.insert(favorite, favorite.raceId)
    }

    /**
     * Uses LiveData setValue, so this and every caller must run on the main thread; each subset
     * keeps the order of the input list.
     */
    private fun splitByLocation(list: ArrayList<ScheduleEntry>) {
        allItems.value = list

        val racetrackList = ArrayList<ScheduleEntry>()
        list.forEach { scheduleEntry: ScheduleEntry ->
            if (scheduleEntry.event?.locationFilter == LocationFilter.RACETRACK) {
                racetrackList.add(scheduleEntry)
            }
        }
        racetrackItems.value = racetrackList

        val evVillageList = ArrayList<ScheduleEntry>()
        list.forEach { scheduleEntry: ScheduleEntry ->
            if (scheduleEntry.event?.locationFilter == LocationFilter.EVILLAGE) {
                evVillageList.add(scheduleEntry)
            }
        }
        evVillageItems.value = evVillageList
    }

    fun setFavourite(
        favouriteEvent: Event,
        isFavorite: Boolean
    ) {
        raceId?.let {
            favouriteEvent.raceId = it
        }
        // The change is persisted before observers of favouriteChanges are notified.
        if (isFavorite) {
            addFavourite(favouriteEvent)
            favouriteChanges.value = Pair(favouriteEvent, true)
        } else {
            deleteFavourite(favouriteEvent)
            favouriteChanges.value = Pair(favouriteEvent, false)
        }

    }

    fun isLocalTimeForced(): Boolean = timezoneLogicUseCase.isLocalTimeForced

    protected fun buildScheduleItems(
        eventsList: List<Event>?,
        zoneType: ZoneType? = null,
        zoneOffset: Int? = null
    ) {
        val list = ArrayList<ScheduleEntry>()

        val hours = ArrayList<Int>()

        // The zone header is added only when a zoneType is supplied, and always as the first
        // entry.
        if (zoneType != null) list.add(ScheduleEntry.zoneHeader(zoneType))
        // Key is day-of-year then 24-hour hour; 09:30 on 14 February formats as "04509", giving
        // the integer 4509, so keys sort in chronological order within a year.
        val formatter = DateTimeFormatter.ofPattern("DDDHH")
        // Starts below any valid dayOfYear (1 to 366), so the first group always gets the header
        // that carries the zone.
        var day = -1

        if (eventsList != null) {
            // Events are grouped by day of year and hour of their start
            eventsList.sortedWith(Comparator { p0, p1 ->
                compareValues(p0.dateStart, p1.dateStart)
            }
            ).groupBy {
                it.dateStart.format(formatter).toInt()
            }.toList()
                .sortedBy { (key) ->
                    key
                }.forEach {
                    // The first hour group of each new day gets a zoned date header; later hour
                    // groups on the same day get a plain header with spacing.
                    if (it.second.first().dateStart.dayOfYear != day) {
                        day = it.second.first().dateStart.dayOfYear
                        list.add(
                            ScheduleEntry.dateHeaderWithZone(
                                date = it.second.first().dateStart,
                                timezoneLogic = if (zoneOffset == null) timezoneLogic else TimezoneLogic(
                                    locale = zoneOffset,
                                    isSeasonPass = false,
                                    isLocalTime = true
                                )
                            )
                        )
                    } else {
                        list.add(
                            ScheduleEntry.dateHeader(
                                date = it.second.first().dateStart,
                                timezoneLogic = if (zoneOffset == null) timezoneLogic else TimezoneLogic(
                                    locale = zoneOffset,
                                    isSeasonPass = false,
                                    isLocalTime = true
                                ),
                                addSpacing = true
                            )
                        )
                    }
                    hours.add(it.second.first().dateStart.hour)
                    it.second.forEach { innerIt ->
                        list.add(
                            ScheduleEntry.eventEntry(
                                event =
                                innerIt, timezoneLogic = if (zoneOffset == null) timezoneLogic else TimezoneLogic(
                                    locale = zoneOffset,
                                    isSeasonPass = false,
                                    isLocalTime = true
                                )
                            )
                        )
                    }
                }
        }

        // Runs even when eventsList is null, publishing at most the zone header so observers still
        // receive a value.
        splitByLocation(list)
    }

    /**
     * Ties on day, hour and minute are broken by duration, so an event lasting 30 minutes comes
     * before one of 2 hours starting at the same time.
     */
    protected fun sortReceivedEventsByTime(receivedEvents: List<Event>): List<Event> {
        return receivedEvents
            .sortedWith(compareBy({ it.dateStart.dayOfYear },
                { it.dateStart.hour },
                { it.dateStart.minute },
                { Duration.between(it.dateStart, it.dateEnd).seconds }
            ))
    }

    protected fun updateTimezoneLogicUseCase(timezoneLogicUseCase: TimezoneLogicUseCase) {}

}
