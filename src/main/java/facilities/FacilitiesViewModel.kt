package facilities

import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.usecases.GetRaceEventsUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.DataStateLiveData
import io.reactivex.functions.Consumer

/**
 * The e-village facilities of the active race (its events of location type Facility), fetched when
 * created and on [retry]. Without an active race the season counts as not active.
 */
class FacilitiesViewModel(
    private val getRaceEventsUseCase: GetRaceEventsUseCase,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase
) : BaseViewModel() {

    val fetchingState = DataStateLiveData<Throwable>()
    val facilities = MutableLiveData<List<Event>>()

    init {
        retry()
    }

    fun retry() {
        val raceId = storedActiveRaceUseCase.getRaceId()
        if (raceId.isNullOrEmpty()) {
            fetchingState.setSeasonNotActive()
            return
        }
        fetchingState.setFetchingInProgress()
        disposables.add(getRaceEventsUseCase.subscribe(
            raceId = raceId,
            locationType = LocationType.FACILITY,
            onEventsFetched = Consumer {
                facilities.value = it
                if (it.isEmpty()) fetchingState.setSeasonNotActive() else fetchingState.setFetched()
            },
            onEventsFetchingError = Consumer { fetchingState.setError(it) }
        ))
    }
}
