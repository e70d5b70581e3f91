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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class MyAccountViewModel(
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val driverListUseCase: GetDriverDetailsUseCase,
    private val teamListUseCase: GetTeamDetailsUseCase,
    private val getRaceUseCase: RepoOwnerUseCase,
    private val remoteConfigUseCase: ChampionshipIdUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val updateUseCase: ClearSessionUseCase,
    private val resetPasswordUseCase: ChangePasswordUseCase,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<MyAccountState2, MyAccountState, MyAccountEvent>() {

    /**
     * Set only when the combined load emits. LogoutState and RefreshState read it, so they need
     * that load to have finished first.
     */
    lateinit var initSelection: InitSelection

    override fun createInitialState(): MyAccountState2 = MyAccountState2(data = AccountPreferencesData())

    private fun requestUser(): Flow<AccountPreferencesData> = flow {
        val user = getUserDataUseCase.getUserData()
        // A driver matches when its number, printed as decimal text, equals the saved text, so 7
        // matches "7" but not "07". find yields the first match, or null when none matches.
        emit(AccountPreferencesData(
            driverList = user.driverList,
            teamList = user.teamList,
            raceList = user.raceList,
            driverSelected = user.driverList.find { user.session.driverNumber == "${it.driverNumber}" },
            teamSelected = user.teamList.find { it.teamAbbreviation == user.session.teamAbbreviation },
            raceSelected = user.raceList.find { it.uniqueKey == user.session.country },
            consentMarketing = user.session.consentMarketing
        ))
    }

    private fun requestOptions(): Flow<AccountPreferencesData> = flow {
        val driverList = driverListUseCase.invoke()
        val teamList = teamListUseCase.invoke()
        // Categories are fetched first because getPicker takes them as input.
        val categories = remoteConfigUseCase.getCategories()
        val championship = getRaceUseCase.getPicker(categories)
        emit(AccountPreferencesData(
            driverList = driverList,
            teamList = teamList,
            raceList = championship
        ))
    }

    private fun requestSports(): Flow<AccountPreferencesData> = flow {
        // A fixed list of four series, all enabled, emitted once.
        emit(
            AccountPreferencesData(
                sports = listOf(
                    MoreListItem(
                        id = MyAccountSportId.FORMULA1.id,
                        identifier = FormulaSeries.F1,
                        image = com.calvodex.formulae.main.R.drawable.formula_1_pink,
                        enabled = true
                    ),
                    MoreListItem(
                        id = MyAccountSportId.FORMULA2.id,
                        identifier = FormulaSeries.F2,
                        image = com.calvodex.formulae.main.R.drawable.formula_2_pink,
                        enabled = true
                    ),
                    MoreListItem(
                        id = MyAccountSportId.FORMULA3.id,
                        identifier = FormulaSeries.F3,
                        image = com.calvodex.formulae.main.R.drawable.formula_3_pink,
                        enabled = true
                    ),
                    MoreListItem(
                        id = MyAccountSportId.FORMULA4.id,
                        identifier = FormulaSeries.F4,
                        image = com.calvodex.formulae.main.R.drawable.formula_4_pink,
                        enabled = true
                    ),
                )
            )
        )
    }

    /**
     * Stored single items become one-element lists; the combined load uses only the selected
     * values from them.
     */
    private fun requestSession(): Flow<AccountPreferencesData> = flow {
        val session = getUserDataUseCase.getStoredData()
        emit(AccountPreferencesData(
            driverList = listOf(session.driver),
            teamList = listOf(session.team),
            raceList = listOf(session.race),
            driverSelected =  session.driver,
            teamSelected = session.team,
            raceSelected = session.race,
            consentMarketing = session.consentMarketing
        ))
    }

    init {
        // combine waits until all four flows have emitted, and each emits once, so this block runs
        // once. requestUser supplies consent and error, requestOptions the pickable lists,
        // requestSports the sports, and requestSession the selections, replacing those matched in
        // requestUser.
        combine(requestUser(), requestOptions(), requestSports(), requestSession()) { f1, f2, f3, f4 ->
            val data = f1.copy(
                isLoading = if (f1.error != null) false else true,
                driverList = f2.driverList,
                teamList = f2.teamList,
                raceList = f2.raceList,
                sports = f3.sports,
                error = f1.error,
                driverSelected = f4.driverSelected,
                teamSelected = f4.teamSelected,
                raceSelected = f4.raceSelected
            )
            // Remember the loaded selection so that it can be restored and compared later
            initSelection = InitSelection(
                selectedDriver = data.driverSelected,
                selectedTeam = data.teamSelected,
                selectedRace = data.raceSelected,
                consentMarketing = data.consentMarketing
            )
            // The screen-level loading flag is cleared whatever data.isLoading holds.
            setScreenState {
                state.copy(
                    isLoading = false,
                    data = data,
                    isConsentMarketingCheck = data.consentMarketing
                )
            }
        }.flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)
    }

    override suspend fun handleActions(action: MyAccountState) {
        when (action) {
            MyAccountState.EmptyState -> {
                // Logged-in users get no effect; only signed-out users are sent OpenEvent.
                if (isUserAuthorizedUseCase.isLoggedIn()) {
                    return
                }
                setEffect { MyAccountEvent.OpenEvent }
            }

            MyAccountState.ContentState -> {
                setEffect { MyAccountEvent.OpenEvent }
            }

            is MyAccountState.RaceSelectedState -> {
                // An index outside raceList yields null, which clears the choice instead of
                // throwing. Any earlier error is dropped and the change controls are shown.
                setScreenState {
                    state.copy(
                        data = state.data.copy(
                            raceSelected = state.data.raceList.elementAtOrNull(action.itemIndex),
                        ),
                        error = null,
                        showChangeOptions = true
                    )
                }
            }

            is MyAccountState.TeamSelectedState -> {
                // An index outside teamList clears the team choice, as with races.
                setScreenState {
                    state.copy(
                        data = state.data.copy(
                            teamSelected = state.data.teamList.elementAtOrNull(action.itemIndex),
                        ),
                        error = null,
                        showChangeOptions = true
                    )
                }
            }

            is MyAccountState.DriverSelectedState -> {
                // An index outside driverList clears the driver choice, as with races.
                setScreenState {
                    state.copy(
                        data = state.data.copy(
                            driverSelected = state.data.driverList.elementAtOrNull(action.itemIndex),
                        ),
                        error = null,
                        showChangeOptions = true
                    )
                }
            }

            MyAccountState.LogoutState -> {
                // An unselected item sends null for both its id and its key.
                val driverID = state.data.driverSelected?.driverId
                val driverNumber = state.data.driverSelected?.driverNumber
                val teamID = state.data.teamSelected?.id
                val teamAbbreviation = state.data.teamSelected?.teamAbbreviation
                val raceID = state.data.raceSelected?.id
                val country = state.data.raceSelected?.uniqueKey
                // The consent is only sent when it differs from the initially loaded one
                val consentMarketing = state.isConsentMarketingCheck.takeIf { it != initSelection.consentMarketing }
                updateUseCase.updateUser(driverID, driverNumber, teamID, teamAbbreviation, raceID, country, consentMarketing)
                // Moving the consent baseline makes a repeated submit without toggling send null.
                // For example, with baseline true, toggling to false and submitting sends false,
                // and submitting again sends null. The selection baseline is not moved, so
                // RefreshState still restores the choices loaded at start.
                initSelection.consentMarketing = state.isConsentMarketingCheck
                setScreenState { state.copy(showChangeOptions = false) }
            }

            MyAccountState.DeleteAccountState -> {
                setEffect { MyAccountEvent.ConfirmEvent }
            }

            MyAccountState.RefreshState -> {
                setScreenState {
                    // Reverts to the baseline, and a null consent baseline shows as unchecked.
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

            MyAccountState.SaveState -> {
                // The dialog opens only after this call returns, and CancelState closes it.
                val resetResult = resetPasswordUseCase.invoke()
                setScreenState {
                    state.copy(
                        data = state.data.copy(consentMarketing = resetResult),
                        showResetPasswordDialog = true
                    )
                }
            }

            MyAccountState.CancelState -> {
                setScreenState {
                    state.copy(
                        showResetPasswordDialog = false,
                    )
                }
            }

            is MyAccountState.PreferencesToggleState -> setScreenState {
                // Only the screen flag changes here. LogoutState compares it against
                // initSelection.consentMarketing.
                state.copy(
                    isConsentMarketingCheck = action.value,
                    showChangeOptions = true,
                )
            }

            else -> {}
        }
    }
}
