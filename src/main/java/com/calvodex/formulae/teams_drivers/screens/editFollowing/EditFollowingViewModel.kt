/*
 * Runs an edit-following screen with a teams tab and a drivers tab. View actions arrive in
 * handleActions, which updates an immutable screen state by copying it and sends one-off events
 * through setEffect. Saving calls authRepository on the injected use cases, then clears the stored
 * pre-selections, and can pre-select the current tab's items again through saveSelection.
 * getTeamDriverTabs fixes the tab order, so every tab index in the state or in an action is a
 * position in that list.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.sso_domain.usecase.AccessChecker
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.sso_domain.usecase.HasFavouritesUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.SignInUseCase
import com.calvodex.formulae.sso_domain.usecase.SignUpUseCase
import com.calvodex.formulae.teams_drivers.screens.TeamsDriversTab
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class EditFollowingViewModel(
    private val saveFollowingUseCase: AccessChecker,
    private val followingSelectionUseCase: AuthUseCase,
    private val getUserFavouriteDriverUseCase: SignInUseCase,
    private val getUserFavouriteTeamUseCase: SignUpUseCase,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    private val hasUserFollowingUseCase: HasFavouritesUseCase,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel<EditFollowingScreenState, EditFollowingAction, EditFollowingEvent>() {

    /**
     * hasFollowing starts as false in createInitialState and is replaced here with the answer from
     * hasUserFollowingUseCase.
     */
    init {
        setScreenState {
            getState().copy(hasFollowing = hasUserFollowingUseCase.hasFavouritesOrFollowing())
        }
    }

    /**
     * currentTabIndex 0 is the teams tab, because getTeamDriverTabs lists teams first.
     */
    override fun createInitialState(): EditFollowingScreenState {
        return EditFollowingScreenState(
            tabList = getTeamDriverTabs(),
            currentTabIndex = 0,
            isSaveEnable = false,
            isSaveSuccess = false,
            hasFollowing = false
        )
    }

    /**
     * Each action copies the current state and changes only the fields it names, so fields it does
     * not touch keep their values.
     */
    override suspend fun handleActions(action: EditFollowingAction) {
        when (action) {
            is EditFollowingAction.OnReloadView -> {
                // A false shouldReload does nothing: no close event and no change to the save
                // flag.
                if (action.shouldReload) {
                    setEffect { EditFollowingEvent.OnClose }
                    setScreenState {
                        getState().copy(isSaveEnable = false)
                    }
                }
            }

            EditFollowingAction.DismissClick -> {
                setEffect { EditFollowingEvent.OnDismiss }
            }

            is EditFollowingAction.EditFavouriteClick -> {
                saveSelection(action.preSelectedList, action.isDriverSection)
            }

            // All three pre-selection stores are cleared with null before the back event, so no
            // pre-selection made on this screen is kept after leaving.
            EditFollowingAction.ConfirmClick -> {
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
                preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedDrivers(null)
                setEffect { EditFollowingEvent.OnBack }
            }

            is EditFollowingAction.TabClicked -> {
                setScreenState {
                    getState().copy(currentTabIndex = action.index)
                }

                setEffect { EditFollowingEvent.OnTabClicked(action.index) }
            }

            is EditFollowingAction.TabSelected -> {
                // The indices come from getTeamDriverTabs, so 1 tracks the drivers screen and 0
                // tracks the teams screen. Any other index tracks nothing but is still stored
                // below.
                if (action.index == getTeamDriverTabs().indexOf(TeamsDriversTab.DriversTab)) {
                    analyticsTracker.trackScreen(AnalyticsEvent2.EventCode50)
                } else if (action.index == getTeamDriverTabs().indexOf(TeamsDriversTab.TeamsTab)) {
                    analyticsTracker.trackScreen(AnalyticsEvent2.EventCode49)
                }

                setScreenState {
                    getState().copy(currentTabIndex = action.index)
                }
            }

            is EditFollowingAction.SignInResult -> {
                // A failed sign-in changes nothing. A successful one closes and re-reads
                // hasFollowing, because signing in can change it.
                if (action.result){
                    setEffect { EditFollowingEvent.OnClose }
                    setScreenState { getState().copy(
                        hasFollowing = hasUserFollowingUseCase.hasFavouritesOrFollowing()
                    ) }
                }
            }

            is EditFollowingAction.SetSaveEnabled -> {
                // A logged-out user gets the OnSave event instead, and the save flag stays as it
                // was.
                if (isUserAuthorizedUseCase.isLoggedIn()) {
                    setScreenState {
                        getState().copy(isSaveEnable = action.enable)
                    }
                } else {
                    setEffect { EditFollowingEvent.OnSave }
                }
            }

            is EditFollowingAction.UpdateFavFollowings -> {
                setScreenState {
                    getState().copy(isSaveEnable = false)
                }

                // unzip splits the pairs into two parallel lists. For example,
                // [(7,"AAA"),(9,"BBB")] becomes ([7,9],["AAA","BBB"]), so each id and its tla
                // share one position.
                val drivers = action.followingDriver.map { Pair(it.selectionId, it.tla) }
                    .unzip()

                val teamIds = action.followingTeams.map { Pair(it.selectionId, it.tla) }
                    .unzip()

                // A stored favourite that is no longer among the followed items is cleared
                if (getUserFavouriteDriverUseCase() != null && action.followingDriver.none { it.isFavourite }) {
                    followingSelectionUseCase.authRepository.updateUserProfile(null, null)
                }

                // A stored favourite team is cleared only when none of the followed teams is
                // marked as favourite. An empty followingTeams list counts as none.
                if (getUserFavouriteTeamUseCase() != null && action.followingTeams.none { it.isFavourite }) {
                    followingSelectionUseCase.authRepository.setFavouriteTeam(null, null)
                }

                // isSaved sets both flags. True turns save off and marks success. False leaves
                // save enabled so the user can try again.
                val isSaved = saveFollowingUseCase.authRepository.updateFollowingData(
                    driverIds = drivers.first,
                    driverTlas = drivers.second,
                    teamIds = teamIds.first,
                    teamTlas = teamIds.second
                )

                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
                preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedDrivers(null)

                setScreenState {
                    getState().copy(
                        isSaveEnable = !isSaved,
                        isSaveSuccess = isSaved
                    )
                }
                // OnClose and OnRetry are both sent whatever isSaved is, and in this order.
                setEffect { EditFollowingEvent.OnClose }
                setEffect { EditFollowingEvent.OnRetry }

                // currentTabIndex must be 0 or 1 here, because it indexes the two-item tab list
                // directly.
                val isDriverTabSelected =
                    getTeamDriverTabs()[getState().currentTabIndex] is TeamsDriversTab.DriversTab

                // Without a favourite yet, the followed items of the current tab are pre-selected
                if (isDriverTabSelected) {
                    val favoriteDriverId =
                        getUserFavouriteDriverUseCase()
                    // Pre-selection happens only when no favourite is stored and the followed list
                    // for this tab is not empty.
                    if (favoriteDriverId == null && action.followingDriver.isNotEmpty()) {
                        saveSelection(action.followingDriver, isDriverTabSelected)
                    }
                } else {
                    val favoriteTeamId =
                        getUserFavouriteTeamUseCase()
                    if (favoriteTeamId == null && action.followingTeams.isNotEmpty()) {
                        saveSelection(action.followingTeams, isDriverTabSelected)
                    }
                }
            }
        }
    }

    /**
     * Only the selection ids are stored, in list order, and an empty list stores an empty id list.
     * The effect then carries the isDriverTab flag.
     */
    fun saveSelection(list: List<SelectionDataEntity>, isDriverTab: Boolean) {
        val listOfIds = list.map { it.selectionId }
        preSelectedTeamDriverPreferencesUseCase.setPreSelectedDrivers(listOfIds)
        setEffect(SaveEnabledProvider(isDriverTab))
    }

    /**
     * Each call builds a new list. Teams at index 0 and drivers at index 1 are the mapping that
     * the tab checks in handleActions rely on.
     */
    fun getTeamDriverTabs(): List<TeamsDriversTab> {
        return listOf(
            TeamsDriversTab.TeamsTab,
            TeamsDriversTab.DriversTab
        )
    }

}
