/*
 * Composable lambda object that draws BottomSaveBar with the captured state, loading flag, save
 * flag and event callback. isLoading and saveEnabled are passed separately from state, so they can
 * differ from the fields of the same name inside it.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

@SuppressLint("ComposableNaming")
internal class FavouriteScreenRecomposer(
    private val state: FavouriteListScreenState<FavouriteEntity>,
    private val isLoading: Boolean,
    private val saveEnabled: Boolean,
    private val onEvent: (FavouriteListAction) -> Unit,
    changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BottomSaveBar(state, isLoading, saveEnabled, onEvent)
    }
}
