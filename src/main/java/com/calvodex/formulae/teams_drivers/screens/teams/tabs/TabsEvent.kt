/*
 * The tabs' view model has one event here, OnTabsLoaded, with no data.
 */
package com.calvodex.formulae.teams_drivers.screens.teams.tabs

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class TabsEvent : ViewModelEvent {

    object OnTabsLoaded : TabsEvent()
}
