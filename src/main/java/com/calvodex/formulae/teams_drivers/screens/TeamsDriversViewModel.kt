/*
 * Holds the selected tab and turns screen actions into state reductions, analytics calls and
 * one-off effects through BaseViewModel's reduceState and setEffect.
 */
package com.calvodex.formulae.teams_drivers.screens

import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TeamsDriversViewModel @Inject constructor(private val analytics: AnalyticsTracker) : BaseViewModel<TeamsDriversScreenState, TeamsDriversScreenAction, TeamsDriversScreenEvent>() {
    override fun createInitialState(): TeamsDriversScreenState =
        TeamsDriversScreenState(currentTabIndex = 0, tabList = tabs)

    /**
     * With no backing field, each read builds a new DriversTab, TeamsTab list, so it has a value
     * even when read before this class's initialisers.
     */
    val tabs: List<TeamsDriversTab>
        get() = listOf(
            TeamsDriversTab.DriversTab,
            TeamsDriversTab.TeamsTab
        )

    override suspend fun handleAction(action: TeamsDriversScreenAction) {
        action.apply {
            when (this) {
                TeamsDriversScreenAction.Idle -> setEffect { TeamsDriversScreenEvent.Dismissed }
                is TeamsDriversScreenAction.TabSelected -> {
                    // Branches match positions in tabs, 0 for drivers and 1 for teams; any other
                    // index skips analytics but still reaches the reducer.
                    when (this.index) {
                        tabs.indexOf(TeamsDriversTab.DriversTab) -> analytics.trackScreen(AnalyticsEvent2.EventCode44)
                        tabs.indexOf(TeamsDriversTab.TeamsTab) -> analytics.trackScreen(AnalyticsEvent2.EventCode39)
                    }
                    reduceState(TabSelectedReducer(this@TeamsDriversViewModel, this))
                }
                is TeamsDriversScreenAction.TabClicked -> {
                    // The state reduction is requested before the effect is emitted.
                    reduceState(TabChangedReducer(this@TeamsDriversViewModel, this))
                    setEffect(TabChangeActionFactory(this))
                }
            }
        }
    }
}
