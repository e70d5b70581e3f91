/*
 * Writes a Team into an IntentExtrasBuilder under TeamDetailsFragment's teamItem property, as a
 * reusable argument block.
 */
package com.calvodex.formulae.features.home

import com.calvodex.domain.models.Team
import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.features.championship.teams.teamdetails.TeamDetailsFragment

/**
 * Being a function type, an instance can be passed wherever an extras-building lambda is expected.
 */
class TeamArgs(private val team: Team) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addTeamArgs() {
        put(TeamDetailsFragment::teamItem, team)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addTeamArgs()
    }
}
