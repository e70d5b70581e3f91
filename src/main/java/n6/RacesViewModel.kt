package n6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Race
import com.calvodex.domain.usecases.GetActiveRacesUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.DataStateLiveData
import io.reactivex.functions.Consumer

/**
 * The season's races (the calendar and the past/upcoming race lists). Fetches when created; a race
 * with results is past, one without is upcoming.
 */
class RacesViewModel(private val getActiveRacesUseCase: GetActiveRacesUseCase) : BaseViewModel() {

    val dataState = DataStateLiveData<Throwable>()
    val races = MutableLiveData<List<Race>>()

    /** Whether a fetched race has no results yet. */
    val hasUpcoming: Boolean get() = races.value.orEmpty().any { it.hasRaceResults == false }

    /** Whether a fetched race has results. */
    val hasPast: Boolean get() = races.value.orEmpty().any { it.hasRaceResults == true }

    init {
        fetchRaces()
    }

    fun getState(): LiveData<DataState> = dataState

    fun getRaces(): LiveData<List<Race>> = races

    fun loadRaces() = fetchRaces()

    fun fetchRaces() {
        dataState.setFetchingInProgress()
        disposables.add(getActiveRacesUseCase.subscribeRaces(
            false,
            Consumer {
                races.value = it
                dataState.setFetched()
            },
            Consumer { dataState.setError(it) }
        ))
    }
}
