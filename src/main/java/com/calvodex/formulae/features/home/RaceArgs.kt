/*
 * Fills an IntentExtrasBuilder with everything a FragmentWithTabs needs to show one race, keyed by
 * FragmentWithTabs properties.
 */
package com.calvodex.formulae.features.home

import com.calvodex.domain.models.Race
import com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs
import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder

class RaceArgs(
    private val isCurrent: Boolean,
    private val race: Race,
    private val activity: HomeActivity
) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addRaceArgs() {
        put(FragmentWithTabs::details, true)
        // isCurrent picks the menu item name, RACE for the current race and RACE_PAST otherwise.
        if (isCurrent) {
            put(
                FragmentWithTabs::menuItemName,
                HomeMenuItem.RACE.name
            )
        } else {
            put(
                FragmentWithTabs::menuItemName,
                HomeMenuItem.RACE_PAST.name
            )
        }
        // The tabbed view always opens on its first page.
        put(FragmentWithTabs::initialViewPagerPosition, 0)
        put(FragmentWithTabs::raceItem, race)
        // Navigation items are read from the activity's view model when invoke runs, not when this
        // object is built.
        put(FragmentWithTabs::navigationItems, activity.viewModel.navigationState.navigationItems)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addRaceArgs()
    }
}
