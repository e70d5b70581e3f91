/*
 * Drives a selectable list of teams or drivers, with subclasses supplying the items, followed ids,
 * search query and preselected ids. startObserving collects refreshRequests. On each request it
 * reads those sources on the io dispatcher, marks each item selected or not, and publishes a
 * FollowingScreenState whose carousel holds the selected items in rank order. A row click toggles
 * one item in the current state, or, when login is required and the user is logged out, updates
 * preselection preferences instead.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class FollowingListViewModel<T : FavouriteEntity>(
    private val dispatcherProvider: DispatcherProvider,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase
) : BaseViewModel<FollowingScreenState<T>, FollowingListEvent, FollowingListsEvent>() {
    /**
     * A failure here becomes the state's error, and a success is the item list the selection flags
     * are built over.
     */
    abstract suspend fun getDriverTeamList(): Result<List<T>>
    abstract suspend fun getFollowingDriverTeamList(): List<String>
    abstract fun getSearchQuery(): String?
    abstract fun getPreselectedIds(): List<String>?

    override fun createInitialState(): FollowingScreenState<T> {
        return FollowingScreenState()
    }

    override suspend fun handleAction(event: FollowingListEvent) {
        when (event) {
            is FollowingListEvent.RowClick -> {
                // Rows that need login toggle through ScreenStateUpdater only for a logged-in
                // user, while rows that don't need login toggle through ScreenStateRefresher.
                if (event.isUserAuthorizedRequired) {
                    if (isUserAuthorizedUseCase.isLoggedIn().not()) {
                        (state.data.first().data).run {
                            if (this is FavouriteEntity.Driver) {
                                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(event.id)
                            } else if (this is FavouriteEntity.Team) {
                                preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(event.id)
                            }
                        }
                    } else {
                        reduceState(
                            ScreenStateUpdater(
                                this,
                                toggleSelection(
                                    event.id,
                                    state.data
                                )
                            )
                        )
                    }
                } else {
                    reduceState(
                        ScreenStateRefresher(
                            this,
                            toggleSelection(
                                event.id,
                                state.data
                            )
                        )
                    )
                }
                // Runs after every branch above, including the logged-out one.
                setEffect(NewStateFactory)
            }

            FollowingListEvent.RefreshEvent -> {
                setEffect(PlaceholderProvider)
            }

            FollowingListEvent.DismissEvent -> {
                // RefreshActionCallback sends this event when invoked.
                refresh(true)
            }
        }
    }

    private fun toggleSelection(
        id: String,
        list: List<TeamDriverSelectionEntity<T>>
    ): List<TeamDriverSelectionEntity<T>> {
        // id must match an item in list, and the copy flips only that item, e.g. [a:false, b:true]
        // toggled on a gives [a:true, b:true].
        val selectedItem = list.indexOfFirst { it.data.id == id }
        return list.toMutableList().apply {
            set(
                selectedItem,
                list[selectedItem].copy(selected = !list[selectedItem].selected)
            )
        }
    }

    fun startObserving() {
        // Each refresh request shows loading and clears any earlier error, then reads the four
        // sources again, so a reload after a save shows what was saved.
        refreshRequests.onEach {
            reduceState { state.copy(isLoading = true, error = null) }
        }.map {
            // These reads and the mapping below run on dispatcherProvider.io() because of the
            // flowOn after the map, while the final reduceState runs in viewModelScope's context.
            val favouriteIds = getFollowingDriverTeamList()
            val query = getSearchQuery()
            val selectedIds = getPreselectedIds()
            when (val result = getDriverTeamList()) {
                is Result.Failure -> state.copy(
                    isLoading = false,
                    error = result.error
                )

                is Result.Success -> {
                    var itemsList: List<TeamDriverSelectionEntity<T>> =
                        result.data.map {
                            // An item is selected if any source names it: with favouriteIds [a],
                            // query b and no preselected ids, items a, b and c give true, true and
                            // false, unless c.isFavourite.
                            TeamDriverSelectionEntity(
                                data = it,
                                selected =
                                    favouriteIds.contains(it.id)
                                            || query == it.id
                                            || selectedIds?.contains(it.id) == true
                                            || it.isFavourite
                            )
                        }
                    // Notify when a query is given, or the last item is unselected, and the query is not yet a favourite
                    if (
                        (query.isNullOrEmpty().not() || itemsList.lastOrNull()?.selected == false)
                        && query !in favouriteIds
                    ) {
                        // With a null query this still fires when the last item is unselected,
                        // since null is never in favouriteIds.
                        setEffect {
                            FollowingListsEvent.OnRowClick()
                        }
                    }
                    // Replaces the whole state, so an error from an earlier failed run is cleared.
                    FollowingScreenState(
                        isLoading = false,
                        data = itemsList,
                        error = null,
                        carouselList = extractSelectedEntities(itemsList)
                    )
                }
            }
        }
            .flowOn(dispatcherProvider.io())
            .onEach { state -> reduceState { state } }
            .launchIn(viewModelScope)
    }

    /**
     * Keeps the selected items in DescendingRankComparator order and returns their data, and no
     * selected items give an empty list.
     */
    internal fun extractSelectedEntities(list: List<TeamDriverSelectionEntity<T>>): List<FavouriteEntity> {
        return list.filter { it.selected }
            .sortedWith(DescendingRankComparator<TeamDriverSelectionEntity<T>>())
            .map { it.data }
    }
}
