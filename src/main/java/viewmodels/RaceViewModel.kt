package viewmodels

import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Race
import com.calvodex.domain.usecases.GetActiveRacesUseCase
import com.calvodex.domain.usecases.StoredLanguageUseCase
import com.calvodex.formulae.common.ui.utils.DataStateLiveData
import io.reactivex.functions.Consumer

/**
 * The race welcome tab: the race handed in by the screen, or else the stored active race (fetched),
 * its name and round for the shell's title, and the language's web-address prefix for the watch page.
 */
class RaceViewModel(
    private val getActiveRacesUseCase: GetActiveRacesUseCase,
    private val storedLanguageUseCase: StoredLanguageUseCase
) : com.calvodex.formulae.common.ui.base.BaseViewModel() {

    val race = MutableLiveData<Race>()
    val fetchingState = DataStateLiveData<Throwable>()
    val activeRaceName = MutableLiveData<Pair<String, Int>>()
    val languageUrlPrefix = MutableLiveData<String>()

    private var givenRace: Race? = null

    /** Shows [race]; without one, the active race is fetched. */
    fun setRace(race: Race?) {
        givenRace = race
        languageUrlPrefix.value = storedLanguageUseCase.getLanguageUrlPrefix().orEmpty()
        if (race != null) show(race) else refresh()
    }

    /** Fetches the active race again (the given race, when there is one, is shown as it is). */
    fun refresh() {
        givenRace?.let {
            show(it)
            return
        }
        fetchingState.setFetchingInProgress()
        disposables.add(getActiveRacesUseCase.subscribeRaceDetails(
            Consumer { show(it) },
            Consumer { fetchingState.setError(it) }
        ))
    }

    private fun show(race: Race) {
        this.race.value = race
        activeRaceName.value = Pair(race.raceName.orEmpty(), race.sequence ?: 0)
        fetchingState.setFetched()
    }
}
