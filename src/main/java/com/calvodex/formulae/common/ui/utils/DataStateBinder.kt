package com.calvodex.formulae.common.ui.utils

import android.view.View
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator

/**
 * Older screens: shows a screen's content, loader and error view by the state of its data fetch.
 * Fetched shows the content; in progress spins the loader; the two errors show the error view with
 * its network or unexpected-error message; a season that is not active hands the error view to
 * [leagueWithoutContentErrorSetter] (the screen's own no-content message).
 */
object DataStateBinder {

    fun bind(
        state: DataState,
        dataComponent: View,
        progressComponent: LoadingIndicator,
        errorComponent: ErrorView,
        leagueWithoutContentErrorSetter: (ErrorView) -> Unit = {}
    ) = bind(state, { visible: Boolean -> dataComponent.visibility = if (visible) View.VISIBLE else View.GONE },
        progressComponent, errorComponent, leagueWithoutContentErrorSetter)

    fun bind(
        state: DataState,
        setContentVisibility: (Boolean) -> Unit,
        progressComponent: LoadingIndicator,
        errorComponent: ErrorView,
        leagueWithoutContentErrorSetter: (ErrorView) -> Unit = {}
    ) {
        if (state == DataState.FETCHING_IN_PROGRESS) progressComponent.startSpinning() else progressComponent.stopSpinning()
        setContentVisibility(state == DataState.FETCHED)
        when (state) {
            DataState.FETCHED, DataState.FETCHING_IN_PROGRESS -> errorComponent.hide()
            DataState.FETCHING_ERROR -> errorComponent.showUnexpectedError()
            DataState.CONNECTION_ERROR -> errorComponent.showNetworkError()
            DataState.SEASON_NOT_ACTIVE -> leagueWithoutContentErrorSetter(errorComponent)
        }
    }
}
