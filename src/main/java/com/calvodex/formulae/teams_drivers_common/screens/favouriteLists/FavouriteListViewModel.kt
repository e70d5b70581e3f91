/*
 * Base view model for a favourites screen that pairs a loaded list with a stored selection. After
 * init subscribes to refreshRequests, each refresh reads the search query, the favourite ids and
 * the loaded items from subclass hooks on the io dispatcher. It keeps only items whose id is among
 * the ids and marks the item whose id equals the query as selected. Row clicks change the
 * selection in state only, NoneAction asks for a refresh, and BackAction records the selected id.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel base for favourite lists screens.
 * Handles data loading and row selection.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class FavouriteListViewModel<T : FavouriteEntity>(
    private val dispatcherProvider: DispatcherProvider,
    isUserAuthorizedUseCase: IsLoggedInUseCase
) : BaseViewModel<FavouriteListScreenState<T>, FavouriteListAction, FavouriteListsEvent>() {

    /**
     * Holds the query from the last successful load; after BackAction it holds the selected row's
     * id, or "" when no row is selected.
     */
    internal var initialFavouriteId: String? = null

    final override fun createInitialState(): FavouriteListScreenState<T> = FavouriteListScreenState()

    /**
     * Starts loading the list; it is reloaded on every refresh request.
     */
    fun init() {
        // combine emits only once every source has a value, so no state is produced until
        // refreshRequests first emits; each later emission reads the search query, ids and load
        // result again.
        refreshRequests.onEach {
            // Sets loading and clears any old error before reloading; flatMapLatest cancels a load
            // still running if another refresh arrives.
            reduceState { getState().copy(isLoading = true, error = null) }
        }.flatMapLatest { combine(
            flow { emit(getSearchQuery()) },
            flow { emit(getFavouriteIds()) },
            flow { emit(loadFavourites()) }
        ) { query, ids, result ->
            when (result) {
                is Result.Success -> {
                    initialFavouriteId = query
                    // Example: ids ["a","c"] with items a, b, c keeps a and c; null ids keep
                    // nothing, because the check must be exactly true.
                    val filtered = result.data.filter { ids?.contains(it.id) == true }
                    // Matching is case-sensitive, so a query "Abc" does not select an item with id
                    // "abc".
                    getState().copy(
                        isLoading = false,
                        data = filtered.map { model ->
                            TeamDriverSelectionEntity(
                                data = model,
                                selected = query.equals(model.id, ignoreCase = false)
                            )
                        },
                        error = null
                    )
                }

                is Result.Failure -> {
                    // A failure keeps the rows already shown and only sets the error.
                    getState().copy(isLoading = false, error = result.error)
                }
            }
        } }.flowOn(dispatcherProvider.io())
            .onEach { reduceState { it } }
            .launchIn(viewModelScope)
    }


    final override suspend fun handleAction(action: FavouriteListAction) {
        when (action) {
            is FavouriteListAction.OnRowClick -> {
                // Example: with a selected and b clicked, a is cleared and b is selected; clicking
                // the selected a keeps it at first, then the toggle clears it.
                val newData = getState().data.toMutableList().apply {
                    // Clear the previous selection unless it is the clicked row
                    getOrNull(indexOfFirst { it.selected })?.let {
                        this[indexOfFirst { it.selected }] = it.copy(
                            selected = it.data.id == action.id
                        )
                    }
                    // Toggle new row
                    val newIndex = indexOfFirst { it.data.id == action.id }
                    val newSelected = this[newIndex].copy(selected = !this[newIndex].selected)
                    this[newIndex] = newSelected
                }
                reduceState(ScreenStateReducer(this, newData, action))
                setEffect(NullErrorProvider)
            }

            FavouriteListAction.NoneAction -> {
                refresh(true)
            }

            FavouriteListAction.BackAction -> {
                setEffect(EmptyListProvider)
                reduceState(LoadingStateReducer(this))
                // Read after LoadingStateReducer has been applied, so it sees the state that
                // reducer leaves.
                initialFavouriteId =  getState().data.find { it.selected }?.data?.id ?: ""
            }
        }
    }

    /**
     * Called once per refresh, off the main thread, together with the two hooks below.
     */
    abstract suspend fun loadFavourites(): Result<List<T>>

    abstract fun getSearchQuery(): String?

    abstract fun getFavouriteIds(): List<String?>?
}
