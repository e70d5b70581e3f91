/*
 * Builds the driver detail screen from five sources combined into one state, then turns UI events
 * into state changes, effects and account writes. Every refresh request first marks the state as
 * loading, then collects all sources again, and flatMapLatest drops any load still running when a
 * new request arrives. The event handlers read the current state, so share, follow and favourite
 * depend on a driver having loaded. followDriver and favouriteDriver clear isFollowEnable around
 * their writes, which disables the toolbar toggle while they run.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.cms_domain.usecase.VideoUseCase
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.common_domain.entity.PaginatedEntity
import com.calvodex.formulae.common_domain.extensions.valueOrNull
import com.calvodex.formulae.sso_domain.entity.UserDetailEntity
import com.calvodex.formulae.sso_domain.usecase.AccessChecker
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserDataUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriversUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Loads one driver's details (sports service and CMS biography), videos, articles and
 * follow/favourite flags into a single screen state, and handles the follow, favourite, share,
 * navigation and tab actions for that driver. Mirrors TeamDetailsViewModel.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DriverDetailsViewModel(
    private val getDriverUseCase: GetDriversUseCase,
    private val videoUseCase: VideoUseCase,
    private val articleUseCase: ArticleUseCase,
    private val serviceUrls: ServiceUrls,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val accessChecker: AccessChecker,
    private val authUseCase: AuthUseCase,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel<DriverDetailsScreenState, DriverDetailsEvent, DriversAction>() {

    /**
     * Read on first use, which is when the load flows first run. Every later load and action then
     * uses the same id.
     */
    private val driverId: String by lazy {
        // A missing "driver_id" argument gives an empty id rather than null.
        savedStateHandle.get<String>("driver_id") ?: ""
    }

    private val hasFavDriver: Boolean by lazy {
        // Passed as a String; only "true" (any case) gives true.
        savedStateHandle.get<String>("has_fav_driver")?.toBoolean() ?: false
    }

    /**
     * Recomputed on each read. The video and article queries use it as their only tag.
     */
    private val driverTag: String
        get() = "FORMULA_E_DRIVER:$driverId"

    /**
     * The collection lives as long as viewModelScope. Everything before flowOn, including the
     * loading update and the combine lambda, runs on the io dispatcher; only the final
     * setScreenState runs in the collector's context.
     */
    init {
        // values: refresh, driver details, videos, articles, user data
        val flows = arrayOf<Flow<*>>(
            flowOf(Unit),
            flow { emit(getDriverUseCase.driversRepository.fetchDriverBiography(driverId)) },
            flow { emit(videoUseCase.getVideos(tags = listOf(driverTag))) },
            flow { emit(ArticleUseCase.getDefaultArticles(articleUseCase, listOf(driverTag))) },
            flow { emit(getUserDataUseCase()) },
        )

        // combine waits for every source once; each refresh collects every source again.
        // values[i] follows the array order.
        refreshRequests.onEach { setScreenState { state.copy(isLoading = true, error = null) } }.flatMapLatest { combine(*flows) { values ->
            val driverResult = values[1] as Result<DetailedDriverEntity>
            // These casts check only the outer type, because generic arguments are erased. That is
            // why the lists are filtered with filterIsInstance below.
            val driverVideos = values[2] as Result<PaginatedEntity<*>>
            val articles = values[3] as Result<List<*>>
            val userDetails = values[4] as UserDetailEntity
            // Copying from the latest state keeps fields this load does not set, such as
            // currentTabIndex. On failure it also keeps the previous tabList, videos and articles.
            val currentState = state
            // Only a failed driver lookup is an error; failed videos or articles hide their tabs.
            when (driverResult) {
                is Result.Failure -> currentState.copy(isLoading = false, error = driverResult.error, content = null)

                is Result.Success -> {
                    // A failed video call gives null, so the list is empty and the Video tab is
                    // left out. Entries that are not VideoEntity are dropped.
                    val videos = (driverVideos.valueOrNull()?.data ?: emptyList<Any?>()).filterIsInstance<VideoEntity>()
                    val latestNews = (articles.valueOrNull() ?: emptyList<Any?>()).filterIsInstance<ArticleEntity>()
                    // Statistics and Biography always come first, so their indexes stay 0 and 1.
                    // For example, no videos but some articles gives Statistics, Biography,
                    // Latest, with Latest at index 2.
                    val tabList = buildList<DriverDetailsTab> {
                        add(DriverDetailsTab.StatisticsTab)
                        add(DriverDetailsTab.BiographyTab)
                        if (videos.isNotEmpty()) add(DriverDetailsTab.VideoTab)
                        if (latestNews.isNotEmpty()) add(DriverDetailsTab.LatestTab)
                    }
                    // Each successful load recomputes following and isFavourite from the user
                    // data. It also resets userHasNoFavourite from the navigation argument,
                    // replacing whatever the favourite handlers set earlier.
                    currentState.copy(
                        isLoading = false,
                        error = null,
                        content = driverResult.data,
                        videos = ContentSource.Data(videos),
                        articles = ContentSource.Data(latestNews),
                        tabList = tabList,
                        following = userDetails.followDriversIds?.contains(driverId) ?: false,
                        isFavourite = userDetails.favDriverId == driverId,
                        userHasNoFavourite = !hasFavDriver,
                        isFollowEnable = true,
                    )
                }
            }
        } }.flowOn(dispatcherProvider.io())
            .onEach { newState -> setScreenState { newState } }
            .launchIn(viewModelScope)
    }

    override suspend fun handleActions(action: DriverDetailsEvent) {
        when (action) {
            DriverDetailsEvent.OnBack -> setEffect { DriversAction.BackClick }

            DriverDetailsEvent.OnRetry, DriverDetailsEvent.OnLoginPrompt -> refresh()

            // The header's share button.
            DriverDetailsEvent.OnViewAllVideos -> {
                // Nothing is shared until a driver has loaded.
                val driver = state.content ?: return
                // Lowercases the name and turns only spaces into hyphens, so "Ann Marie Doe"
                // becomes "ann-marie-doe". Other characters stay as they are.
                val driverName = driver.fullName.lowercase().replace(" ", "-")
                setEffect {
                    // The link is webBaseUrl + "/en/drivers/" + id + "/" + slug, for example
                    // <base>/en/drivers/42/ann-marie-doe.
                    DriversAction.ShareDriver(serviceUrls.webBaseUrl() + "/en/drivers/" + driver.id + "/" + driverName)
                }
            }

            // The follow control opens the options sheet; the sheet's cancel item closes it.
            DriverDetailsEvent.OnDismissError -> setEffect { DriversAction.RefreshClick }
            DriverDetailsEvent.OnShare -> setEffect { DriversAction.CloseClick }

            is DriverDetailsEvent.OnFollowClick -> {
                // The sheet closes before the login check, so it closes whether or not the write
                // runs. A signed-out user gets RetryClick and no write; the favourite and
                // remove-favourite items below follow the same order.
                setEffect { DriversAction.CloseClick }
                if (isUserAuthorizedUseCase.isLoggedIn()) {
                    followDriver(action.follow)
                } else {
                    setEffect { DriversAction.RetryClick }
                }
            }

            // The sheet's favourite item.
            DriverDetailsEvent.OnRefresh -> {
                setEffect { DriversAction.CloseClick }
                if (isUserAuthorizedUseCase.isLoggedIn()) favouriteDriver() else setEffect { DriversAction.RetryClick }
            }

            // The sheet's remove-favourite item.
            DriverDetailsEvent.OnViewAllArticles -> {
                setEffect { DriversAction.CloseClick }
                if (isUserAuthorizedUseCase.isLoggedIn()) removeFavourite() else setEffect { DriversAction.RetryClick }
            }

            is DriverDetailsEvent.OnTabClicked -> {
                // A tab click stores the index and also emits TabClicked so the screen can move
                // the pager. OnTabSelected below stores the index without sending an effect.
                setScreenState { state.copy(currentTabIndex = action.index) }
                setEffect { DriversAction.TabClicked(action.index) }
            }

            is DriverDetailsEvent.OnTabSelected -> {
                val driverName = state.content?.fullName
                if (driverName != null) {
                    // indexOf gives -1 for a hidden tab, so no event is sent for it.
                    when (action.index) {
                        // Branches are tried in order, and each compares against the tab's current
                        // position, so the same index maps to different events as the list
                        // changes. With Statistics, Biography, Latest, index 2 sends Latest.
                        state.tabList.indexOf(DriverDetailsTab.StatisticsTab) ->
                            analyticsTracker.trackScreen(AnalyticsEvent2.DriverEvent.Statistics(driverName))
                        state.tabList.indexOf(DriverDetailsTab.BiographyTab) ->
                            analyticsTracker.trackScreen(AnalyticsEvent2.DriverEvent.Biography(driverName))
                        state.tabList.indexOf(DriverDetailsTab.VideoTab) ->
                            analyticsTracker.trackScreen(AnalyticsEvent2.DriverEvent.Video(driverName))
                        state.tabList.indexOf(DriverDetailsTab.LatestTab) ->
                            analyticsTracker.trackScreen(AnalyticsEvent2.DriverEvent.Latest(driverName))
                    }
                }
                // The index is stored even when no driver is loaded and no analytics are sent.
                setScreenState { state.copy(currentTabIndex = action.index) }
            }

            is DriverDetailsEvent.OnTeamClick ->
                setEffect { DriversAction.TeamClick(action.teamId, action.teamName, action.teamColorHex) }

            is DriverDetailsEvent.OnTeammateClick ->
                setEffect { DriversAction.TeammateClick(action.driverId, action.teamColorHex) }

            is DriverDetailsEvent.OnOpenSocialUrl -> setEffect { DriversAction.OpenSocialUrl(action.urlToOpen) }
        }
    }

    /**
     * Writes the user's followed drivers with this driver added or removed; true when saved.
     */
    private suspend fun saveFollowing(isFollow: Boolean): Boolean {
        // With no loaded driver, nothing is written and the result is false.
        val driver = state.content ?: return false
        val repository = accessChecker.authRepository
        val user = repository.getUserData()
        // Copies the user's lists, or empty ones when the user or a list is null, so they can be
        // edited. Ids and TLAs are kept as parallel lists matched by position.
        val ids = ArrayList<String?>(user?.followDriverIds.orEmpty())
        val tlas = ArrayList<String?>(user?.followDriverTlas.orEmpty())
        val index = ids.indexOf(driver.id)
        // Adds only when the driver is not yet followed and removes only when it is. In the other
        // two cases, the unchanged lists are still written.
        if (isFollow && index < 0) {
            ids.add(driver.id)
            tlas.add(driver.tla)
        } else if (!isFollow && index >= 0) {
            ids.removeAt(index)
            if (index < tlas.size) tlas.removeAt(index)
        }
        return runCatching {
            // Team follow data is passed back as it was read, and nulls are dropped from both
            // driver lists. Any exception from the write makes the result false instead of
            // propagating.
            repository.updateFollowingData(ids.filterNotNull(), tlas.filterNotNull(), user?.followTeamIds, user?.followTeams)
        }.isSuccess
    }

    private suspend fun followDriver(isFollow: Boolean) {
        // Follow is disabled while the request runs and re-enabled whatever the outcome.
        setScreenState { state.copy(isFollowEnable = false) }
        // With no driver loaded or a failed write, only the enable flag toggles and no effect is
        // sent.
        if (saveFollowing(isFollow)) {
            setScreenState { state.copy(following = isFollow) }
            setEffect { DriversAction.FollowClick(isFollow) }
        }
        setScreenState { state.copy(isFollowEnable = true) }
    }

    private suspend fun favouriteDriver() {
        val driver = state.content ?: return
        setScreenState { state.copy(isFollowEnable = false) }
        // Only a thrown exception counts as failure. The write gets lists holding just this
        // driver's id and TLA.
        val isAdded = runCatching {
            accessChecker.authRepository.updateFavouriteDrivers(arrayListOf(driver.id), arrayListOf(driver.tla))
        }.isSuccess
        // The driver is followed as well; that result does not change the outcome.
        saveFollowing(true)
        // If the favourite write failed, the state changes only in its enable flag, even when the
        // follow write succeeded.
        if (isAdded) {
            setScreenState { state.copy(following = true, isFavourite = true, userHasNoFavourite = false) }
            setEffect { DriversAction.FavouriteClick(true) }
        }
        setScreenState { state.copy(isFollowEnable = true) }
    }

    private suspend fun removeFavourite() {
        // Unlike favouriteDriver, the removal itself needs no loaded driver, and the toggle is not
        // disabled while it runs.
        val isRemoved = runCatching {
            accessChecker.authRepository.updateFavouriteDrivers(null, null)
        }.isSuccess
        // A failed removal stops here: no unfollow, no state change and no effect.
        if (!isRemoved) return
        val isUnfollowed = saveFollowing(false)
        // following mirrors the unfollow result, so if saveFollowing fails or no driver is loaded,
        // the driver still shows as followed.
        setScreenState {
            state.copy(following = !isUnfollowed, isFavourite = false, userHasNoFavourite = true, isFollowEnable = true)
        }
        setEffect { DriversAction.FavouriteClick(false) }
    }

    /**
     * Starts loading with the toggle disabled and only the two tabs that are always present, so
     * index 0 is Statistics before and after the first load.
     */
    override fun createInitialState(): DriverDetailsScreenState = DriverDetailsScreenState(
        isLoading = true,
        error = null,
        content = null,
        videos = ContentSource.Data(emptyList()),
        articles = ContentSource.Data(emptyList()),
        tabList = listOf(DriverDetailsTab.StatisticsTab, DriverDetailsTab.BiographyTab),
        currentTabIndex = 0,
        following = false,
        isFavourite = false,
        userHasNoFavourite = true,
        isFollowEnable = false,
    )
}
