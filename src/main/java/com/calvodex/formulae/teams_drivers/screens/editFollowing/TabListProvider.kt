/*
 * Exposes the tab list of a screen state captured at construction as a no-argument provider. It
 * never sees later states, so a new instance is needed after the state is replaced.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import com.calvodex.formulae.teams_drivers.screens.TeamsDriversTab

internal class TabListProvider(
    private val state: EditFollowingScreenState,
) : () -> List<TeamsDriversTab> {
    override fun invoke(): List<TeamsDriversTab> {
        return state.tabList
    }
}
