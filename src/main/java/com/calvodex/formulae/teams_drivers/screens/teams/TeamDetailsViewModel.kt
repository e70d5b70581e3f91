/*
 * Drives a team details screen. On creation it combines a refresh stream with one-shot loads of
 * followed team ids, the team record, tagged videos, tagged articles and user data, and turns them
 * into one screen state. It then maps user actions to state changes, one-off effects and analytics
 * calls. The team id and a has-favourite flag come from the saved state handle, and both the video
 * and article requests use the tag "FORMULA_E_TEAM:" plus that id. Follow, favourite and
 * unfavourite actions run only for a logged-in user; otherwise the team id is stored as
 * pre-selected and a screen-open effect is sent.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.common_domain.extensions.valueOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.common_domain.entity.PaginatedEntity
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.cms_domain.usecase.VideoUseCase
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.sso_domain.entity.UserDetailEntity
import com.calvodex.formulae.sso_domain.usecase.AccessChecker
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserDataUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.ResetPasswordUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamStandingsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn

/**
 * BaseViewModel is parameterised by the screen state, the incoming action type TeamsEvent and the
 * effect type TeamsEvent2.
 */
class TeamDetailsViewModel(
    private val getTeamDetailsUseCase: GetTeamStandingsUseCase,
    private val videoUseCase: VideoUseCase,
    private val articleUseCase: ArticleUseCase,
    private val serviceUrls: ServiceUrls,
    private val getUserFollowingTeamsUseCase: ResetPasswordUseCase,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val accessChecker: AccessChecker,
    private val authUseCase: AuthUseCase,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel<TeamDetailsScreenState, TeamsEvent, TeamsEvent2>() {
    /**
     * Read on first use. A missing "team_id" gives an empty id, which then goes into the
     * repository call, both tags and every id comparison below.
     */
    private val teamId: String by lazy {
        savedStateHandle.get<String>("team_id") ?: ""
    }

    /**
     * The flag is stored as a string. toBoolean gives true only for "true" in any letter case, and
     * a missing key gives false.
     */
    private val hasFavTeam: Boolean by lazy {
        savedStateHandle.get<String>("has_fav_team")?.toBoolean() ?: false
    }

    init {
        // values: refresh, followed team ids, team details, videos, articles, user data
        val flows = arrayOf<Flow<*>>(
            refreshRequests.onEach { setScreenState { state.copy(isLoading = true, error = null) } },
            flow { emit(getUserFollowingTeamsUseCase()) },
            flow { emit(getTeamDetailsUseCase.teamsRepository.getTeam(teamId)) },
            flow { emit(videoUseCase.getVideos(tags = listOf("FORMULA_E_TEAM:$teamId"))) },
            flow { emit(ArticleUseCase.getDefaultArticles(articleUseCase, listOf("FORMULA_E_TEAM:$teamId"))) },
            flow { emit(getUserDataUseCase()) }
        )

        // combine waits until every source has emitted once, then re-runs this transform whenever
        // any source emits, using the latest value of each. Until refreshRequests emits, no state
        // is produced. The five flow blocks each emit once, so a later refresh recomputes from
        // their cached results rather than fetching again.
        val combinedFlow =
            combine(*flows) { values ->
                val followingTeams = values[1] as List<String>?
                val teamDetailsResult = values[2] as Result<DetailedTeamEntity>
                // The array is typed Flow<*>, so each slot must be cast by index, and the index
                // order here must match the order of the array above.
                val teamVideos = values[3] as Result<PaginatedEntity<*>>
                val articles = values[4] as Result<List<*>>
                // The cast is to a non-null type, so a null user data value would throw here.
                val userDetails = values[5] as UserDetailEntity
                val currentState = state
                // Only the team result decides between success and failure. On the success path,
                // failed video or article results just become empty lists.
                when (teamDetailsResult) {
                    is Result.Failure -> {
                        // The copy keeps the tab list and other fields from the current state but
                        // drops the content.
                        currentState.copy(isLoading = false, error = teamDetailsResult.error, content = null)
                    }

                    is Result.Success<DetailedTeamEntity> -> {
                        // A failed result or null data gives an empty list, and filterIsInstance
                        // drops any element of another type.
                        val videos = (teamVideos.valueOrNull()?.data ?: emptyList<Any?>()).filterIsInstance<VideoEntity>()
                        val latestNews = (articles.valueOrNull() ?: emptyList<Any?>()).filterIsInstance<ArticleEntity>()
                        // A null list of followed ids counts as not following.
                        val isFollowing =
                            followingTeams?.contains(teamId) ?: false
                        val isTeamFavourite = userDetails.favTeamId == teamId
                        // Taken from the navigation argument, not from the loaded user data.
                        val needUserHasNoFav = !hasFavTeam
                        // Statistics and About are always present, and Video and Latest are added
                        // only when non-empty. With no videos but some articles the list is
                        // Statistics, About, Latest, so Latest sits at index 2.
                        val tabList = buildList<TeamDetailsTab> {
                            add(TeamDetailsTab.StatisticsTab)
                            add(TeamDetailsTab.AboutTab)
                            if (videos.isNotEmpty()) add(TeamDetailsTab.VideoTab)
                            if (latestNews.isNotEmpty()) add(TeamDetailsTab.LatestTab)
                        }
                        // The follow control becomes enabled only here. The initial state keeps it
                        // disabled until a team loads.
                        currentState.copy(
                            isLoading = false,
                            tabList = tabList,
                            content = teamDetailsResult.data,
                            videos = ContentSource.Data(videos),
                            articles = ContentSource.Data(latestNews),
                            following = isFollowing,
                            isFavourite = isTeamFavourite,
                            userHasNoFavourite = needUserHasNoFav,
                            isFollowEnable = true
                        )
                    }
                }
            }.flowOn(dispatcherProvider.io())
        // Collection is tied to viewModelScope, and each combined value replaces the whole screen
        // state.
        combinedFlow.onEach { newState -> setScreenState { newState } }.launchIn(viewModelScope)
    }

    override suspend fun handleActions(action: TeamsEvent) {
        when (action) {
            TeamsEvent.OnRetryClick -> {
                // Retry only sends an effect. Nothing in this class reloads data in response.
                setEffect { TeamsEvent2.RetryClick }
            }

            TeamsEvent.OnShareClick -> {
                // Sharing does nothing while content is null, as before loading finishes or after
                // a failed load.
                val team = state.content
                if (team != null) {
                    setEffect {
                        val teamName = team.name.lowercase()
                        TeamsEvent2.Share(
                            serviceUrls.webBaseUrl() + "/en/teams/" + team.id + "/" + teamName.replace(" ", "-")
                        )
                    }
                }
            }

            is TeamsEvent.OnTabClicked -> {
                // The index is stored in state and also sent on as an effect.
                setScreenState { state.copy(currentTabIndex = action.index) }
                setEffect { TeamsEvent2.TabClicked(action.index) }
            }

            is TeamsEvent.OnTabSelected -> {
                // The team name is passed unchanged into the analytics events. With no content, no
                // event is tracked, but the index is still stored below.
                val normalizedName = state.content?.name
                if (normalizedName != null) {
                    // indexOf returns -1 for a tab not in the list, so an absent tab never matches
                    // a real index. With tabs Statistics, About, Latest, index 2 tracks Latest and
                    // the Video check fails.
                    if (action.index == state.tabList.indexOf(TeamDetailsTab.StatisticsTab)) {
                        analyticsTracker.trackScreen(AnalyticsEvent2.TeamEvent.Statistics(normalizedName))
                    } else if (action.index == state.tabList.indexOf(TeamDetailsTab.AboutTab)) {
                        analyticsTracker.trackScreen(AnalyticsEvent2.TeamEvent.About(normalizedName))
                    } else if (action.index == state.tabList.indexOf(TeamDetailsTab.VideoTab)) {
                        analyticsTracker.trackScreen(AnalyticsEvent2.TeamEvent.Video(normalizedName))
                    } else if (action.index == state.tabList.indexOf(TeamDetailsTab.LatestTab)) {
                        analyticsTracker.trackScreen(AnalyticsEvent2.TeamEvent.Latest(normalizedName))
                    }
                }
                setScreenState { state.copy(currentTabIndex = action.index) }
            }

            is TeamsEvent.OnFollowClick -> {
                // Sent before the login check, so both branches emit it.
                setEffect { TeamsEvent2.ScrollReset }
                if (isUserAuthorizedUseCase.isLoggedIn()) {
                    followTeam(action.follow)
                } else {
                    // The id may be null here. It is read back and then cleared in the OnLoadMore
                    // branch.
                    preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(state.content?.id)
                    setEffect { TeamsEvent2.ScreenOpen }
                }
            }

            TeamsEvent.OnPageLoaded -> {
                if (isUserAuthorizedUseCase.isLoggedIn()) {
                    // Page load triggers favouriting for logged-in users, not following.
                    favouriteTeam()
                } else {
                    preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(state.content?.id)
                    setEffect { TeamsEvent2.ScreenOpen }
                }
            }

            TeamsEvent.OnScrollEnd -> {
                if (isUserAuthorizedUseCase.isLoggedIn()) {
                    removeFavorite()
                } else {
                    preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(state.content?.id)
                    setEffect { TeamsEvent2.ScreenOpen }
                }
            }

            TeamsEvent.OnRefreshed -> {
                setEffect { TeamsEvent2.BackClick }
            }

            TeamsEvent.OnErrorDismissed -> {
                setEffect { TeamsEvent2.ScrollReset }
            }

            TeamsEvent.OnLoadMore -> {
                // A team picked before logging in gets followed on the way out
                val preSelectedTeamId = preSelectedTeamDriverPreferencesUseCase.preSelectedTeamDriverPreferencesRepository.primaryId
                // A null or empty stored id skips following. A null followed-ids list, or one
                // already holding this team, also skips it.
                if (!preSelectedTeamId.isNullOrEmpty()) {
                    val followTeamIds = getUserDataUseCase().followTeamsIds
                    if (followTeamIds != null && !followTeamIds.contains(state.content?.id)) {
                        followTeam(true)
                    }
                }
                // The effect and the clearing of the stored id run on every path, so a
                // pre-selection is acted on at most once.
                setEffect { TeamsEvent2.RetryClick }
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
            }

            TeamsEvent.OnBackClick -> {
                setEffect { TeamsEvent2.RetryClick }
            }
        }
    }

    /**
     * Disables the follow control, calls setFavouriteTeam and then checkListedRegion with the same
     * id and name whatever the first result was. State changes to following and favourite, and the
     * effect fires, only when setFavouriteTeam returned true. The control is re-enabled at the end
     * either way.
     */
    private suspend fun favouriteTeam() {
        setEffect { TeamsEvent2.ScrollReset }
        setScreenState { state.copy(isFollowEnable = false) }

        val isTeamAdded = authUseCase.authRepository.setFavouriteTeam(state.content?.id, state.content?.name)
        accessChecker.checkListedRegion(state.content?.id, state.content?.name)
        if (isTeamAdded) {
            setScreenState { state.copy(following = true, isFavourite = true, userHasNoFavourite = false) }
            setEffect { TeamsEvent2.FavouriteClick(true) }
        }

        setScreenState { state.copy(isFollowEnable = true) }
    }

    /**
     * Follow and unfollow use different calls. A true result sets following to isFollow and sends
     * the effect. A false result leaves following unchanged, and the control is re-enabled in both
     * cases.
     */
    private suspend fun followTeam(isFollow: Boolean) {
        setScreenState { state.copy(isFollowEnable = false) }
        val result: Boolean
        if (isFollow) {
            result = accessChecker.checkListedRegion(state.content?.id, state.content?.name)
        } else {
            result = accessChecker.authRepository.setPreferredLanguage(state.content?.id, state.content?.name)
        }
        if (result) {
            setScreenState { state.copy(following = isFollow) }
            setEffect { TeamsEvent2.FollowClick(isFollow) }
        }
        setScreenState { state.copy(isFollowEnable = true) }
    }

    private suspend fun removeFavorite() {
        setEffect { TeamsEvent2.ScrollReset }
        // Passing nulls clears the favourite. Any result other than true returns early, with no
        // state change and no effect.
        val request = authUseCase.authRepository.setFavouriteTeam(null, null)

        when (request) {
            true -> {}
            else -> {
                return
            }
        }
        // Following becomes the inverse of this result. If the call returns false, following stays
        // true while the favourite flags are still cleared.
        val isUnfollowed = accessChecker.authRepository.setPreferredLanguage(state.content?.id, state.content?.name)
        setScreenState {
            state.copy(
                following = !isUnfollowed,
                isFavourite = false,
                userHasNoFavourite = true,
                isFollowEnable = true
            )
        }
        setEffect { TeamsEvent2.FavouriteClick(false) }
    }

    /**
     * The screen starts loading with only the two fixed tabs and the follow control disabled,
     * until the first combined state arrives.
     */
    override fun createInitialState(): TeamDetailsScreenState {
        return TeamDetailsScreenState(
            isLoading = true,
            error = null,
            tabList = listOf(TeamDetailsTab.StatisticsTab, TeamDetailsTab.AboutTab),
            currentTabIndex = 0,
            content = null,
            videos = ContentSource.Data(emptyList()),
            articles = ContentSource.Data(emptyList()),
            null,
            following = false,
            isFavourite = false,
            userHasNoFavourite = true,
            isFollowEnable = false
        )
    }
}
