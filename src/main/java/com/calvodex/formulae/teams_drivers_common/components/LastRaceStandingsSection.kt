/*
 * Shows a section for last-race standings: a latest-results link pinned to the top-left and, when
 * standings exist, a horizontally scrolling row of one TeamLastRaceView per entity pinned to the
 * bottom-left. A ConstraintSet places both children and is matched to them by string layout ids.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.calvodex.formulae.teams_drivers_domain.entity.TeamLastRaceStandingEntity

@Composable
fun showLastRaceStandings(
    lastRaceStandings: List<TeamLastRaceStandingEntity>,
    onLatestClick: () -> Unit,
) {
    // The two ids are plain strings shared by createRefFor and layoutId, and they must match
    // exactly for a child to get its constraints.
    val (titleId, listId) = listOf("titleId", "listId")

    val constraints = ConstraintSet {
        val titleRef = createRefFor(titleId)
        val listRef = createRefFor(listId)
        constrain(titleRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
        // The list is pinned to the parent's bottom edge and the title to its top edge, with no
        // constraint linking the two.
        constrain(listRef) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }

    ConstraintLayout(constraints, Modifier.fillMaxWidth().padding(16.dp)) {
        LatestResultsLink(
            modifier = Modifier.layoutId(titleId),
            onTitleClick = onLatestClick, composer = currentComposer, changed = 0
        )
        // With an empty list the row is left out entirely, so only the link is shown and the
        // listId constraint matches no child.
        if (lastRaceStandings.isNotEmpty()) {
            LazyRow(
                modifier = Modifier.layoutId(listId),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // items hands the lambda each TeamLastRaceStandingEntity itself in list order, not
                // a position.
                items(lastRaceStandings) { index ->
                    TeamLastRaceView(standing = index)
                }
            }
        }
    }
}
