/*
 * Closed set of actions the main screen sends to its view model, so a when over MainAction can
 * cover every case without an else branch.
 */
package com.calvodex.formulae.main

import android.content.Context
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class MainAction : ViewModelEvent {
    object LoadingAction : MainAction(), ScopedViewModelEvent
    object DismissAction : MainAction(), ScopedViewModelEvent
    object RetryAction : MainAction(), ScopedViewModelEvent
    object ContinueAction : MainAction(), ScopedViewModelEvent
    object SkipAction : MainAction(), ScopedViewModelEvent
    data class AllowAnalytics(val context: Context) : MainAction(), ScopedViewModelEvent
    object ReloadAction : MainAction(), ScopedViewModelEvent
    /**
     * The only action not marked ScopedViewModelEvent; like AllowAnalytics it carries a Context,
     * which MainScreenSetAnalyticsEffect supplies as the activity.
     */
    data class SetAnalytics(val context: Context) : MainAction()
}
