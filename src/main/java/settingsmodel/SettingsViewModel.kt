/*
 * Backs a settings screen with two independent loads started at construction, the season's races
 * and the served languages, each with its own DataState. Picking works in two steps: selectRace or
 * selectLanguage posts the labels and the current index as a one-shot event, and the answer comes
 * back through onRaceSelected or onLanguageSelected, which store the choice through the
 * stored-value use cases. A new race raises refreshSignal; a new language has its translations
 * fetched and posted. The pick methods do nothing until their list has loaded.
 */
package settingsmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Language
import com.calvodex.domain.models.Race
import com.calvodex.domain.usecases.FetchTranslationsUseCase
import com.calvodex.domain.usecases.GetActiveRacesUseCase
import com.calvodex.domain.usecases.GetLanguagesUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.domain.usecases.StoredLanguageUseCase
import com.calvodex.domain.usecases.TimezoneLogicUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.SingleLiveEvent
import io.reactivex.functions.Consumer
import java.io.IOException

/**
 * The older settings screen: the selected race (chosen among the season's races), the app's
 * language (chosen among the served ones; its translations are fetched and handed on), and the
 * race-time switch.
 */
class SettingsViewModel(
    private val getActiveRacesUseCase: GetActiveRacesUseCase,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase,
    private val getLanguagesUseCase: GetLanguagesUseCase,
    private val storedLanguageUseCase: StoredLanguageUseCase,
    private val fetchTranslationsUseCase: FetchTranslationsUseCase,
    private val timezoneLogicUseCase: TimezoneLogicUseCase
) : BaseViewModel() {

    /**
     * Holds the (race name, sequence number) pair of the selected race.
     */
    private val _activeRace = MutableLiveData<Pair<String, Int>>()
    private val _raceState = MutableLiveData<DataState>()
    private val _languageState = MutableLiveData<DataState>()
    private val _selectedLanguage = MutableLiveData<Pair<String, String>>()
    val activeRace: LiveData<Pair<String, Int>> get() = _activeRace
    val raceState: LiveData<DataState> get() = _raceState
    val languageState: LiveData<DataState> get() = _languageState
    /** (display name, language code) of the app's language. */
    val selectedLanguage: LiveData<Pair<String, String>> get() = _selectedLanguage
    /** (labels, index of the current one) for the choice dialogs. */
    val raceOptions = SingleLiveEvent<Pair<Array<String>, Int>>()
    val languageOptions = SingleLiveEvent<Pair<Array<String>, Int>>()
    /** The new language's translations, once it is chosen. */
    val translationsUpdated = SingleLiveEvent<Map<String, String>>()
    /** Another race was chosen: the screens showing the race reload. */
    val refreshSignal = SingleLiveEvent<Unit>()

    private var races: List<Race> = emptyList()
    private var languages: List<Language> = emptyList()

    init {
        retryRace()
        retryLanguage()
    }

    fun retryRace() {
        _raceState.value = DataState.FETCHING_IN_PROGRESS
        disposables.add(getActiveRacesUseCase.subscribeRaces(false, Consumer { list ->
            races = list
            val active = list.firstOrNull { it.raceId == storedActiveRaceUseCase.getRaceId() }
            // When no race in the list has the stored id, the stored name is shown with sequence
            // 0.
            _activeRace.value = (active?.raceName ?: storedActiveRaceUseCase.getRaceName()) to (active?.sequence ?: 0)
            // An empty list gives SEASON_NOT_ACTIVE, but the fallback name above is still posted.
            _raceState.value = if (list.isEmpty()) DataState.SEASON_NOT_ACTIVE else DataState.FETCHED
        }, Consumer { _raceState.value = stateOf(it) }))
    }

    fun retryLanguage() {
        _languageState.value = DataState.FETCHING_IN_PROGRESS
        // Posted from storage before the network answers, so the screen has a name at once and
        // again on each retry.
        _selectedLanguage.value = storedLanguageUseCase.getLanguageDisplayName() to storedLanguageUseCase.getLanguage()
        disposables.add(getLanguagesUseCase.subscribe(Consumer { list ->
            languages = list
            _languageState.value = DataState.FETCHED
        }, Consumer { _languageState.value = stateOf(it) }))
    }

    fun selectRace() {
        if (races.isEmpty()) return
        // -1 when no race in the list has the stored id.
        val current = races.indexOfFirst { it.raceId == storedActiveRaceUseCase.getRaceId() }
        // A race with sequence 3 and name Rome gives the label "R3 Rome"; a null sequence shows as
        // R0, and a null name as an empty string.
        raceOptions.value = races.map { "R${it.sequence ?: 0} ${it.raceName.orEmpty()}" }.toTypedArray() to current
    }

    fun onRaceSelected(index: Int) {
        val race = races.getOrNull(index) ?: return
        // Picking the race that is already stored does nothing, so refreshSignal only fires on a
        // real change.
        if (race.raceId == storedActiveRaceUseCase.getRaceId()) return
        storedActiveRaceUseCase.storeActiveRace(race)
        _activeRace.value = race.raceName.orEmpty() to (race.sequence ?: 0)
        refreshSignal.value = Unit
    }

    fun selectLanguage() {
        if (languages.isEmpty()) return
        // -1 when no served language matches the stored language code.
        val current = languages.indexOfFirst { it.name == storedLanguageUseCase.getLanguage() }
        languageOptions.value = languages.map { it.displayName }.toTypedArray() to current
    }

    fun onLanguageSelected(index: Int) {
        val language = languages.getOrNull(index) ?: return
        // Matching is by language code; choosing the current language stores nothing and fetches
        // nothing.
        if (language.name == storedLanguageUseCase.getLanguage()) return
        storedLanguageUseCase.storeLanguage(language.name)
        storedLanguageUseCase.storeLanguageDisplayName(language.displayName)
        // The URL prefix stored here is what other screens put into their links as the language
        // part.
        storedLanguageUseCase.storeLanguageUrlPrefix(language.urlPrefix)
        _selectedLanguage.value = language.displayName to language.name
        // A failed translation fetch shows up as an error in languageState, while the new language
        // stays stored.
        disposables.add(fetchTranslationsUseCase.fetchNewLanguage(language.name, Consumer {
            translationsUpdated.value = it
        }, Consumer { _languageState.value = stateOf(it) }))
    }

    /** Times shown in the race's local time (on) or the device's. */
    fun setLocalRaceTime(local: Boolean) = timezoneLogicUseCase.setForceLocalTime(local)

    /**
     * Shared by all three loads: an IOException means a connection error, anything else a fetching
     * error.
     */
    private fun stateOf(error: Throwable) =
        if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
}
