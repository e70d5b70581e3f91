package zones

import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.Zone
import com.calvodex.domain.usecases.GetZonesUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.domain.usecases.TimezoneLogicUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.DataStateLiveData
import io.reactivex.functions.Consumer
import org.threeten.bp.format.DateTimeFormatter

/**
 * The active race's e-village zones and their opening-time events (a zone whose name has its own
 * event opens that event). Fetched when created and on [retry].
 */
class ZonesViewModel(
    private val getZonesUseCase: GetZonesUseCase,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase,
    private val timezoneLogicUseCase: TimezoneLogicUseCase
) : BaseViewModel() {

    val dataState = DataStateLiveData<Throwable>()
    val zones = MutableLiveData<List<Zone>>()

    /** Opening-time events by their title (a zone's display name). */
    private var zoneEvents: Map<String, Event> = emptyMap()

    init {
        retry()
    }

    fun retry() {
        val raceId = storedActiveRaceUseCase.getRaceId()
        if (raceId.isNullOrEmpty()) {
            dataState.setSeasonNotActive()
            return
        }
        dataState.setFetchingInProgress()
        disposables.add(getZonesUseCase.subscribeWithOpeningTimes(
            raceId,
            Consumer { events -> zoneEvents = events.associateBy { it.title } },
            Consumer { /* zones show without their opening times */ }
        ))
        disposables.add(getZonesUseCase.subscribe(
            raceId,
            Consumer {
                zones.value = it
                if (it.isEmpty()) dataState.setSeasonNotActive() else dataState.setFetched()
            },
            Consumer { dataState.setError(it) }
        ))
    }

    fun hasEvent(zoneName: String): Boolean = zoneEvents.containsKey(zoneName)

    fun getEvent(zoneName: String): Event? = zoneEvents[zoneName]

    /** The note about local time shows when the device is not in the race's time zone. */
    fun shouldShowTimeLabel(): Boolean = !timezoneLogicUseCase.timezoneLogic.isUserInRaceTimeZone

    /** The e-village's first day (e.g. "May 12"), empty until its opening times are known. */
    fun getHomeTitle(): String =
        zoneEvents.values.minByOrNull { it.dateStart }?.dateStart?.format(DateTimeFormatter.ofPattern("MMM d")).orEmpty()
}
