package com.calvodex.formulae.standings.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity

/* The teams list and the results content as their compiler-built lambdas call them: with the Composer and the changed flags. */

/** The teams list (StandingsScreenContent): the banner shows while [isLoading] is set and [onRefresh] is its click. */
internal fun StandingsList(
    changed: Int, composer: Composer, items: List<TeamStandingsEntity>, onRefresh: () -> Unit,
    onItemClick: (StandingsTeamsEvent) -> Unit, isLoading: Boolean,
) = composableCall { StandingsList(items, onItemClick, isLoading, onRefresh) }(composer, changed and 1)

/** The results tab's content (the preview in StandingsScreenComposables2). */
internal fun StandingsContent(state: StandingsResultsScreenState, onAction: (StandingsEvent) -> Unit, composer: Composer, changed: Int) =
    composableCall { StandingsContent(state, onAction) }(composer, changed and 1)
