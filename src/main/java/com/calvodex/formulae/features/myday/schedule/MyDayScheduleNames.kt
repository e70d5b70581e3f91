package com.calvodex.formulae.features.myday.schedule

import android.view.View
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator

/** [DataStateBinder.bind] under the schedule's argument names; a season without content runs [onEmptyState]. */
fun DataStateBinder.bind(
    state: DataState,
    recyclerView: View,
    loadingView: LoadingIndicator,
    errorView: ErrorView,
    onEmptyState: () -> Unit
) = bind(state, recyclerView, loadingView, errorView) { onEmptyState() }
