/*
 * Loads a race's sessions together with the championship's drivers in one subscription, keeps only
 * the sessions that have results, keyed by type, and spreads them over many LiveData that two
 * screens read. loadResults picks the race id (the one set, else the stored active race). On
 * success onSessions stores the map, names the latest session with results, posts the chosen tab's
 * rows, and then builds either the knock-out qualifying view or the race view, depending on
 * sessionType at that moment. setRaceId and setSessionType only store values, so they take effect
 * on the next load or tab pick.
 */
package results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.RaceSession
import com.calvodex.domain.models.RaceSessionType
import com.calvodex.domain.usecases.GetRaceSessionsUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.SingleLiveEvent
import com.calvodex.formulae.features.race.results.RaceStatus
import io.reactivex.functions.Consumer
import java.io.IOException

/**
 * A race's results for the older race screens: the race and its starting grid (results screen) and
 * the knock-out qualifying (groups, quarter-finals, semi-finals, final), with the drivers of the
 * active championship so that a tapped name opens the driver. The race is the one given by
 * [setRaceId], else the active race.
 */
class RaceResultsViewModel(
    private val getRaceSessionsUseCase: GetRaceSessionsUseCase,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase
) : BaseViewModel() {

    /**
     * Public and mutable; fetchState and getDataState hand out this same object as read-only
     * LiveData.
     */
    val fetchingState = MutableLiveData<DataState>()

    /**
     * Null makes loadResults fall back to the stored active race's id; it has to be set before the
     * load it is meant for.
     */
    var raceId: String? = null
    /**
     * Decides which session's rows emitResults posts and whether onSessions builds the qualifying
     * view or the race view; it starts as RACE.
     */
    var sessionType: RaceSessionType = RaceSessionType.RACE
        private set
    /**
     * Only sessions with at least one result; if two sessions share a type, associateBy keeps the
     * later one in the list.
     */
    private var sessionsByType: Map<RaceSessionType, RaceSession> = emptyMap()
    /**
     * Becomes true at the first tab pick and is never reset; after that, raceTypeName tells the
     * screen not to select the latest session itself.
     */
    private var userSelected = false

    val fetchState: LiveData<DataState> get() = fetchingState
    /** The session type chosen (the tabbed results screen shows it). */
    val sessionTypeLive = MutableLiveData<RaceSessionType>()
    /** (session name, whether the screen may select it): the latest session with results, after a load. */
    val raceTypeName = MutableLiveData<Pair<String, Boolean>>()
    /** The chosen session's results rows (only sessions with results). */
    val results = MutableLiveData<List<RaceResultItem>>()
    /**
     * Replaced on each successful load and empty before the first one; loadDrivers treats empty as
     * its cue to load.
     */
    private var drivers: List<Driver> = emptyList()
    /**
     * Ranges from 0 to 4: the number of the last quarter-final with results, written by
     * onQualifying.
     */
    private var currentQuarter = 0
    /**
     * 2, 1 or 0, depending on which semi-final has results; written by onQualifying.
     */
    private var currentSemi = 0

    private val raceStatus = MutableLiveData<RaceStatus>()
    /**
     * A one-shot event carrying the raw error of a failed load, posted before the error state.
     */
    private val sessionError = SingleLiveEvent<Throwable>()
    private val raceResults = MutableLiveData<List<RaceResultItem>>()
    private val gridResults = MutableLiveData<List<RaceResultItem>>()
    private val winnerLogo = MutableLiveData<String>()
    private val gridWinnerLogo = MutableLiveData<String>()
    private val raceBackgroundColor = MutableLiveData<String>()
    private val gridBackgroundColor = MutableLiveData<String>()
    private val showContent = MutableLiveData<Boolean>()
    private val showNoContent = MutableLiveData<Boolean>()
    private val emptySession = SingleLiveEvent<Unit>()

    /**
     * One LiveData for each session type, built for every enum value so that getValue never
     * misses; each holds the (winner image, winner colour) pair.
     */
    private val photos = RaceSessionType.values().associateWith { MutableLiveData<Pair<String?, String?>?>() }
    private val titles = RaceSessionType.values().associateWith { MutableLiveData<String>() }
    /**
     * The top two rows of a session; left as it was when the session has fewer than two results.
     */
    private val pairs = RaceSessionType.values().associateWith { MutableLiveData<Pair<RaceResultItem, RaceResultItem>?>() }
    private val lists = RaceSessionType.values().associateWith { MutableLiveData<List<RaceResultItem>>() }

    /**
     * The var raceId already produces a JVM setter setRaceId(String), and this function has the
     * same JVM signature, so it needs another JVM name; it only stores the id.
     */
    @JvmName("selectRace")
    fun setRaceId(raceId: String) {
        this.raceId = raceId
    }

    /**
     * Only stores the type; nothing is posted until the next load or tab pick.
     */
    @JvmName("chooseSessionType")
    fun setSessionType(type: RaceSessionType) {
        sessionType = type
    }

    /** The results screen starts on the race's own results. */
    fun start() = setSessionType(RaceSessionType.RACE)

    /**
     * Both retry and refresh run a full loadResults.
     */
    fun retry() = loadResults()

    fun refresh() = loadResults()

    /** The user picked a session tab. */
    fun selectSessionType(type: RaceSessionType) {
        // Stays true for the rest of this ViewModel's life.
        userSelected = true
        sessionType = type
        sessionTypeLive.value = type
        emitResults()
    }

    /**
     * Rows are sorted by position, so the order the server sends them in does not matter here.
     */
    private fun emitResults() {
        // When the chosen type has no session with results, nothing is posted and results keeps
        // the previous session's rows.
        sessionsByType[sessionType]?.let { session ->
            results.value = session.sessionResults.sortedBy { it.position }.map { RaceResultItem.result(it) }
        }
    }

    /** The drivers come with the sessions: asking for them loads the sessions too. */
    fun loadDrivers() {
        // Skips the load when drivers are already present or a load is running, so repeated calls
        // do not stack loads; a load that returned no drivers lets the next call load again.
        if (drivers.isEmpty() && fetchingState.value != DataState.FETCHING_IN_PROGRESS) loadResults()
    }

    fun loadResults() {
        // Clears every subscription held in disposables, so an older, slower load can no longer
        // post over this one.
        disposables.clear()
        fetchingState.value = DataState.FETCHING_IN_PROGRESS
        // An explicitly set raceId wins over the stored active race.
        val race = raceId ?: storedActiveRaceUseCase.getRaceId()
        disposables.add(getRaceSessionsUseCase.subscribeWithDrivers(race, null, Consumer { data ->
            drivers = data.driversList
            // Sessions are handled before FETCHED is posted, so observers of the state already
            // find the data filled in.
            onSessions(data.raceSessions)
            fetchingState.value = DataState.FETCHED
        }, Consumer { error ->
            sessionError.value = error
            // An IOException counts as a connection error; any other throwable counts as a
            // fetching error.
            fetchingState.value = if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
        }))
    }

    private fun onSessions(sessions: List<RaceSession>) {
        // Sessions without results are left out, so every lookup below only finds sessions that
        // have rows.
        val byType = sessions.filter { it.sessionResults.isNotEmpty() }.associateBy { it.type }
        sessionsByType = byType
        // Takes the first of race, qualification, practice 3, 2 and 1 that has results. With only
        // P1 and P2 done, it names P2; when none of these has results, nothing is posted.
        listOf(RaceSessionType.RACE, RaceSessionType.QUALIFICATION, RaceSessionType.PRACTICE_3,
            RaceSessionType.PRACTICE_2, RaceSessionType.PRACTICE_1).firstOrNull { it in byType }?.let {
            // The flag is true only until the user picks a tab.
            raceTypeName.value = it.sessionName to !userSelected
        }
        emitResults()
        // The branch follows the sessionType at the moment the response arrives, not at the moment
        // the load started.
        if (sessionType == RaceSessionType.QUALIFICATION) onQualifying(byType) else onRace(byType)
    }

    private fun onRace(byType: Map<RaceSessionType, RaceSession>) {
        val race = byType[RaceSessionType.RACE]
        val grid = byType[RaceSessionType.STARTING_GRID]
        // Without race results, the earlier raceResults and grid LiveData keep their old values;
        // only the no-content flags are posted.
        if (race == null) {
            showNoContent.value = true
            emptySession.value = Unit
            return
        }
        // These rows keep the server's order, unlike emitResults and onQualifying, which sort by
        // position.
        raceResults.value = race.sessionResults.map { RaceResultItem.result(it) }
        race.winnerImage?.let { winnerLogo.value = it }
        // A missing colour is posted as an empty string, so observers always get a value.
        raceBackgroundColor.value = race.winnerColor.orEmpty()
        grid?.let {
            gridResults.value = it.sessionResults.map { result -> RaceResultItem.result(result) }
            it.winnerImage?.let { image -> gridWinnerLogo.value = image }
            gridBackgroundColor.value = it.winnerColor.orEmpty()
        }
        // True only when both the race and the starting grid have results.
        showContent.value = grid != null
    }

    private fun onQualifying(byType: Map<RaceSessionType, RaceSession>) {
        // Covers every session type with results, not only the knock-out ones, so a race session
        // also fills its own entries.
        for ((type, session) in byType) {
            photos.getValue(type).value = session.winnerImage to session.winnerColor
            // The subtitle is used when present; otherwise the session name is used.
            titles.getValue(type).value = session.sessionSubTitle ?: session.name
            val items = session.sessionResults.sortedBy { it.position }.map { RaceResultItem.result(it) }
            lists.getValue(type).value = items
            // The first two rows after sorting by position, i.e. the leading pair.
            if (items.size >= 2) pairs.getValue(type).value = items[0] to items[1]
        }
        val quarters = listOf(RaceSessionType.QUARTER_1, RaceSessionType.QUARTER_2, RaceSessionType.QUARTER_3, RaceSessionType.QUARTER_4)
        // indexOfLast plus one: with quarters 1 and 3 present it gives 2 + 1 = 3; with none
        // present, -1 + 1 = 0.
        currentQuarter = quarters.indexOfLast { it in byType } + 1
        currentSemi = when {
            RaceSessionType.Q_SEMI_2 in byType -> 2
            RaceSessionType.Q_SEMI_1 in byType -> 1
            else -> 0
        }
        // The first matching case wins, in the order grid, final, semi, quarter, group; for
        // example, with semis and quarters both present the status is STATE_SEMI.
        raceStatus.value = when {
            RaceSessionType.STARTING_GRID in byType -> RaceStatus.STATE_GRID
            RaceSessionType.Q_FINAL in byType -> RaceStatus.STATE_FINAL
            currentSemi > 0 -> RaceStatus.STATE_SEMI
            currentQuarter > 0 -> RaceStatus.STATE_QUARTER
            RaceSessionType.GROUP_A in byType || RaceSessionType.GROUP_B in byType -> RaceStatus.STATE_GROUP
            else -> RaceStatus.STATE_BEFORE
        }
    }

    // The results screen's reads.
    fun drivers(): List<Driver> = drivers
    /**
     * Read-only views of the LiveData that onRace fills; they stay empty until a load runs the
     * race branch.
     */
    fun raceResults(): LiveData<List<RaceResultItem>> = raceResults
    fun gridResults(): LiveData<List<RaceResultItem>> = gridResults
    fun winnerLogo(): LiveData<String> = winnerLogo
    fun gridWinnerLogo(): LiveData<String> = gridWinnerLogo
    fun raceBackgroundColor(): LiveData<String> = raceBackgroundColor
    fun gridBackgroundColor(): LiveData<String> = gridBackgroundColor
    fun showContent(): LiveData<Boolean> = showContent
    fun showNoContent(): LiveData<Boolean> = showNoContent
    fun emptySession(): LiveData<Unit> = emptySession

    // The qualifying screen's reads.
    fun getDrivers(): List<Driver> = drivers
    /**
     * The status and the two counters reflect the last onQualifying run; the counters stay 0 until
     * one has run.
     */
    fun getRaceStatus(): LiveData<RaceStatus> = raceStatus
    fun getCurrentQuarter(): Int = currentQuarter
    fun getCurrentSemi(): Int = currentSemi
    fun getDataState(): LiveData<DataState> = fetchingState
    fun getSessionError(): LiveData<Throwable> = sessionError
    /**
     * The casts only narrow a MutableLiveData to LiveData; the value is a (winner image, winner
     * colour) pair.
     */
    fun getQualiFinalWinnerPhoto() = photos.getValue(RaceSessionType.QUALI_FINAL) as LiveData<Pair<String?, String?>?>
    fun getQualiFinalResults(): LiveData<List<RaceResultItem>> = lists.getValue(RaceSessionType.QUALI_FINAL)
    fun getFinalPhoto() = photos.getValue(RaceSessionType.Q_FINAL) as LiveData<Pair<String?, String?>?>
    fun getFinalTitle(): LiveData<String> = titles.getValue(RaceSessionType.Q_FINAL)
    fun getFinalResults() = pairs.getValue(RaceSessionType.Q_FINAL) as LiveData<Pair<RaceResultItem, RaceResultItem>?>
    fun getSemi1Photo() = photos.getValue(RaceSessionType.Q_SEMI_1) as LiveData<Pair<String?, String?>?>
    fun getSemi1Title(): LiveData<String> = titles.getValue(RaceSessionType.Q_SEMI_1)
    fun getSemi1Results() = pairs.getValue(RaceSessionType.Q_SEMI_1) as LiveData<Pair<RaceResultItem, RaceResultItem>?>
    fun getSemi2Photo() = photos.getValue(RaceSessionType.Q_SEMI_2) as LiveData<Pair<String?, String?>?>
    fun getSemi2Title(): LiveData<String> = titles.getValue(RaceSessionType.Q_SEMI_2)
    fun getSemi2Results() = pairs.getValue(RaceSessionType.Q_SEMI_2) as LiveData<Pair<RaceResultItem, RaceResultItem>?>
    fun getQuarter1Photo() = photos.getValue(RaceSessionType.QUARTER_1) as LiveData<Pair<String?, String?>?>
    fun getQuarter1Title(): LiveData<String> = titles.getValue(RaceSessionType.QUARTER_1)
    fun getQuarter1Results() = pairs.getValue(RaceSessionType.QUARTER_1) as LiveData<Pair<RaceResultItem, RaceResultItem>?>
    fun getQuarter2Photo() = photos.getValue(RaceSessionType.QUARTER_2) as LiveData<Pair<String?, String?>?>
    fun getQuarter2Title(): LiveData<String> = titles.getValue(RaceSessionType.QUARTER_2)
    fun getQuarter2Results() = pairs.getValue(RaceSessionType.QUARTER_2) as LiveData<Pair<RaceResultItem, RaceResultItem>?>
    fun getQuarter3Photo() = photos.getValue(RaceSessionType.QUARTER_3) as LiveData<Pair<String?, String?>?>
    fun getQuarter3Title(): LiveData<String> = titles.getValue(RaceSessionType.QUARTER_3)
    fun getQuarter3Results() = pairs.getValue(RaceSessionType.QUARTER_3) as LiveData<Pair<RaceResultItem, RaceResultItem>?>
    fun getQuarter4Photo() = photos.getValue(RaceSessionType.QUARTER_4) as LiveData<Pair<String?, String?>?>
    fun getQuarter4Title(): LiveData<String> = titles.getValue(RaceSessionType.QUARTER_4)
    fun getQuarter4Results() = pairs.getValue(RaceSessionType.QUARTER_4) as LiveData<Pair<RaceResultItem, RaceResultItem>?>
    /**
     * The group lists are all of the group's rows, sorted by position, not only the top pair.
     */
    fun getGroupAResults(): LiveData<List<RaceResultItem>> = lists.getValue(RaceSessionType.GROUP_A)
    fun getGroupBResults(): LiveData<List<RaceResultItem>> = lists.getValue(RaceSessionType.GROUP_B)
    /** The two finalists' photos (winner and runner-up of the final's two leading places). */
    fun getRaceWinnerPhoto() = photos.getValue(RaceSessionType.Q_FINAL) as LiveData<Pair<String?, String?>?>
    fun getRaceWinner2Photo() = photos.getValue(RaceSessionType.QUALI_FINAL) as LiveData<Pair<String?, String?>?>
}
