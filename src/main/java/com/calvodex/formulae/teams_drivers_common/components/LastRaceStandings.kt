/*
 * Lays out a full-width section padded by 16dp: a header from BoxSetRowSection, which receives the
 * click callback, and, when there are standings, a horizontally scrolling row of 45x27dp cards
 * spaced 6dp apart, each showing one driver's finish position. A ConstraintSet places the two
 * children by string ids, so the ids given to createRefFor must equal those in each child's
 * layoutId modifier. An empty list leaves only the header.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.calvodex.formulae.teams_drivers_domain.entity.DriverLastRaceStandingEntity

@Composable
fun LastRaceStandings(
    lastRaceStandings: List<DriverLastRaceStandingEntity>,
    onLatestClick: () -> Unit
) {
    // The same two strings name the references and tag the children; changing one use without the
    // other would leave that child outside the set's constraints.
    val (titleId, listId) = listOf("titleId", "listId")
    ConstraintLayout(
        constraintSet = remember(titleId, listId) {
            ConstraintSet {
                val titleRef: ConstrainedLayoutReference = createRefFor(
                    id = titleId
                )
                val listRef: ConstrainedLayoutReference = createRefFor(
                    id = listId
                )
                constrain(
                    ref = titleRef,
                    constrainBlock = TopStart
                )
                constrain(
                    ref = listRef,
                    constrainBlock = BottomStartEnd
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        BoxSetRowSection(
            modifier = Modifier.layoutId(titleId),
            onLatestClick = onLatestClick
        )

        // An empty list becomes null here, so no LazyRow is composed and the list reference
        // matches no child.
        lastRaceStandings
            .takeIf { it.isNotEmpty() }
            ?.let { standings ->
                LazyRow(
                    modifier = Modifier
                        .layoutId(
                            layoutId = listId
                        ),
                    horizontalArrangement = Arrangement.spacedBy(space = 6.dp)
                ) {
                    // One item per standing, so each index stays within the list that
                    // StandingRowContent reads; for example, three standings give indices 0, 1 and
                    // 2.
                    items(
                        count = standings.size,
                        itemContent = { index ->
                            Card(
                                modifier = Modifier
                                    .height(27.dp)
                                    .width(45.dp),
                                content = {
                                    StandingRowContent(
                                        index = index,
                                        standings = standings
                                    )()
                                }
                            )
                        }
                    )
                }
            }
    }
}
