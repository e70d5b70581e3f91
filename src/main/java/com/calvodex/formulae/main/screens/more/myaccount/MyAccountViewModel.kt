/*
 * Drives the account screen. At construction it collects four request flows on the IO dispatcher
 * and hands their results, with itself, to MyAccountRequestDataCombiner. handleActions then edits
 * the picker selections and the consent checkbox in screen state, and sets showChangeOptions so
 * the edits can be sent or reverted. LogoutState sends the selections through updateUser, and
 * RefreshState restores what initSelection holds. SaveState and CancelState run the password reset
 * and open or close its dialog. Both sending and reverting read initSelection, so it must be set
 * before either action is handled.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sports_domain.usecase.RepoOwnerUseCase
import com.calvodex.formulae.sso.model.AccountPreferencesData
import com.calvodex.formulae.sso_domain.usecase.ChangePasswordUseCase
import com.calvodex.formulae.sso_domain.usecase.ClearSessionUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserDataUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamDetailsUseCase
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sso_domain.entity.UserDetailEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * The three type arguments are the screen state, the incoming actions and the one-off effects,
 * matching createInitialState, handleActions and setEffect. Use cases marked internal can be read
 * by any code in the same module, including the helpers that are given this in init.
 */
class MyAccountViewModel(
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    internal val driverListUseCase: GetDriverDetailsUseCase,
    internal val teamListUseCase: GetTeamDetailsUseCase,
    internal val getRaceUseCase: RepoOwnerUseCase,
    internal val remoteConfigUseCase: ChampionshipIdUseCase,
    internal val getUserDataUseCase: GetUserDataUseCase,
    private val updateUseCase: ClearSessionUseCase,
    private val resetPasswordUseCase: ChangePasswordUseCase,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<MyAccountState2, MyAccountState, MyAccountEvent>() {

    /**
     * Nothing in this class assigns it, yet LogoutState and RefreshState read it. A lateinit read
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var initSelection: InitSelection

    /**
     * Arguments are positional, so their meaning follows MyAccountState2's constructor order.
     * Check that order before changing any value.
     */
    override fun createInitialState(): MyAccountState2 = MyAccountState2(false, AccountPreferencesData(), true, null, false, false, false)

    init {
        // combine waits until all four flows have emitted, and each emits once, so the combiner
        // runs once: drivers, teams and races (for the pickers) and the signed-in user's data.
        combine(flow(RequestUserFlow(this)), flow(RequestOptionsFlow(this)), flow(RequestSportsFlow(this)), flow(RequestSessionFlow(this))) { drivers, teams, races, user ->
            @Suppress("UNCHECKED_CAST")
            MyAccountRequestDataCombiner(this, drivers as Result<DriverListEntity>, teams as Result<TeamListEntity>, races as Result<List<RaceEntity>>, user as UserDetailEntity).combine()
        }.flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)
    }

    override suspend fun handleActions(action: MyAccountState) {
        when (action) {
            is MyAccountState.EmptyState -> {
                // A logged-in user gets no effect. Only a logged-out user is sent OpenEvent.
                if (isUserAuthorizedUseCase.isLoggedIn()) {
                    return
                }
                setEffect { MyAccountEvent.OpenEvent.instance }
            }

            is MyAccountState.ContentState -> {
                // Unlike EmptyState, this emits OpenEvent without checking login.
                setEffect { MyAccountEvent.OpenEvent.instance }
            }

            is MyAccountState.UpdateRaceSelected -> {
                // elementAtOrNull turns a bad index into a null selection instead of throwing. For
                // example, index 5 with 3 races clears raceSelected. Any shown error is also
                // dropped.
                setScreenState {
                    state.copy(
                        data = state.data.copy(
                            raceSelected = state.data.races.elementAtOrNull(action.itemIndex),
                        ),
                        error = null,
                        showChangeOptions = true
                    )
                }
            }

            is MyAccountState.UpdateTeamSelected -> {
                // Same index rule as races: an out-of-range index leaves no team selected.
                setScreenState {
                    state.copy(
                        data = state.data.copy(
                            teamSelected = state.data.teams.elementAtOrNull(action.itemIndex),
                        ),
                        error = null,
                        showChangeOptions = true
                    )
                }
            }

            is MyAccountState.UpdateDriverSelected -> {
                // Same index rule: an out-of-range index leaves no driver selected.
                setScreenState {
                    state.copy(
                        data = state.data.copy(
                            driverSelected = state.data.drivers.elementAtOrNull(action.itemIndex),
                        ),
                        error = null,
                        showChangeOptions = true
                    )
                }
            }

            is MyAccountState.LogoutState -> {
                // Each value is null when nothing is selected in that picker, and the nulls are
                // passed on to updateUser as they are.
                val driverID = state.data.driverSelected?.id
                val driverNumber = state.data.driverSelected?.tla
                val teamID = state.data.teamSelected?.id
                val teamAbbreviation = state.data.teamSelected?.teamAbbreviation
                val raceID = state.data.raceSelected?.id
                val country = state.data.raceSelected?.countryCode
                // The consent is only sent when it differs from the initially loaded one
                val consentMarketing = state.isConsentMarketingCheck.takeIf { it != initSelection.consentMarketing }
                updateUseCase.updateUser(driverID, driverNumber, teamID, teamAbbreviation, raceID, country, consentMarketing)
                // Only consent is re-based here. The driver, team and race in initSelection are
                // vals and keep their earlier values. If updateUser throws, this line and the
                // state update below do not run.
                initSelection.consentMarketing = state.isConsentMarketingCheck
                setScreenState { state.copy(showChangeOptions = false) }
            }

            is MyAccountState.DeleteAccountState -> {
                // Only asks the screen to confirm. No deletion happens in this branch.
                setEffect { MyAccountEvent.ConfirmEvent.instance }
            }

            is MyAccountState.RefreshState -> {
                // Reverts every pending edit to initSelection. A null consent baseline shows as
                // unchecked.
                setScreenState {
                    state.copy(
                        isConsentMarketingCheck = initSelection.consentMarketing ?: false,
                        showChangeOptions = false,
                        data = state.data.copy(
                            driverSelected = initSelection.selectedDriver,
                            teamSelected = initSelection.selectedTeam,
                            raceSelected = initSelection.selectedRace
                        )
                    )
                }
            }

            is MyAccountState.SaveState -> {
                // The dialog opens whatever the result, and isResetPasswordSuccess tells the
                // screen which outcome to show.
                val resetResult = resetPasswordUseCase.invoke()
                setScreenState {
                    state.copy(
                        data = state.data.copy(isResetPasswordSuccess = resetResult),
                        openDialog = true
                    )
                }
            }

            is MyAccountState.CancelState -> {
                // Only the dialog flag changes. The reset result stays in state.
                setScreenState {
                    state.copy(
                        openDialog = false,
                    )
                }
            }

            is MyAccountState.PreferencesCheck -> setScreenState {
                // showChangeOptions becomes true even when the box is toggled back to its baseline
                // value, since no comparison is made here.
                state.copy(
                    isConsentMarketingCheck = action.value,
                    showChangeOptions = true,
                )
            }

            else -> {}
        }
    }
}
