package d7

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.data.logging.Logger
import com.calvodex.domain.models.NavigationItem
import com.calvodex.domain.models.Race
import com.calvodex.domain.usecases.GetActiveRacesUseCase
import com.calvodex.domain.usecases.GetNavigationItemsUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.features.home.HomeMenuItem
import com.calvodex.formulae.features.home.MapShowState
import io.reactivex.functions.Consumer

/**
 * The home shell's state: the navigation items (menu entries, whether the map button and the radio tab
 * show) and the active race (its name and round for the menu, the race itself for the race tabs).
 */
class HomeViewModel(
    private val getNavigationItemsUseCase: GetNavigationItemsUseCase,
    private val getActiveRacesUseCase: GetActiveRacesUseCase
) : BaseViewModel() {

    private val navigationItems = MutableLiveData<List<NavigationItem>>()
    private val isMapShown = MutableLiveData<MapShowState>()
    private val isRadioShown = MutableLiveData<Boolean>()
    private val selectedRace = MutableLiveData<Race>()
    private val activeRaceName = MutableLiveData<Pair<String, Int>>()

    fun navigationItems(): LiveData<List<NavigationItem>> = navigationItems

    /** The loaded navigation items, as the race screen's arguments ([com.calvodex.formulae.features.home.RaceArgs]) read them. */
    val navigationState get() = NavigationState(navigationItems.value)

    class NavigationState(val navigationItems: List<NavigationItem>?)

    fun isMapShown(): LiveData<MapShowState> = isMapShown

    fun isRadioShown(): LiveData<Boolean> = isRadioShown

    fun selectedRace(): LiveData<Race> = selectedRace

    /** The active race's name and round number. */
    fun activeRaceName(): LiveData<Pair<String, Int>> = activeRaceName

    fun loadNavigationItems() {
        disposables.add(getNavigationItemsUseCase.subscribe(
            onNavigationItemsFetched = Consumer { items ->
                val sorted = items.sortedBy { it.sortOrder }
                val map = sorted.firstOrNull { it.key.equals(MAP_KEY, ignoreCase = true) }
                isMapShown.value = map?.let { MapShowState.fromFlags(it.isVisible, it.isHideInNavigationMenu) }
                    ?: MapShowState.GONE
                isRadioShown.value = sorted.any { it.isVisible && HomeMenuItem.fromKey(it.key) == HomeMenuItem.RADIO }
                navigationItems.value = sorted
            },
            onNavigationItemsFetchingError = Consumer { Logger.error("Navigation items not fetched: ${it.message}") }
        ))
    }

    fun loadRaces() {
        disposables.add(getActiveRacesUseCase.subscribeRace(
            Consumer { race ->
                selectedRace.value = race
                activeRaceName.value = Pair(race.raceName.orEmpty(), race.sequence ?: 0)
            },
            Consumer { Logger.error("Active race not fetched: ${it.message}") }
        ))
    }

    /** Fetches the navigation items and the active race again. */
    fun refresh() {
        loadNavigationItems()
        loadRaces()
    }

    private companion object {
        /** The navigation item that stands for the map. */
        const val MAP_KEY = "map"
    }
}
