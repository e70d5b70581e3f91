/*
 * Draws a skeleton of a season statistics screen out of empty, fixed-size Cards that carry
 * `placeholder(visible = true)`. `SeasonStatsContent` stacks the pieces from top to bottom: a
 * `DriverCard` header, a row of four `StatBoxPlaceholder` calls, `ConstrainedStatsRow` between two
 * dividers, a small card, and three `StatRowPlaceholder` rows. Each one is followed by a divider.
 * The two constraint-based composables declare string ids, refer to them in a `ConstraintSet`, and
 * tag their children with `layoutId` using the same strings. None of these functions takes
 * parameters or holds state.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.calvodex.formulae.common.extensions.placeholder
import com.calvodex.formulae.common_resources.theme.DividerColor

@Composable
fun ConstrainedStatsRow() {
    // These strings must match between `createRefFor` and `layoutId`. If one side is renamed
    // without the other, the child no longer lines up with its constraint.
    val (titleId, listId) = listOf("titleId", "listId")
    val constraints = ConstraintSet {
        val title = createRefFor(titleId)
        val list = createRefFor(listId)

        // The title is pinned top-start and the list bottom-start. Height 130dp minus 2×16dp
        // padding leaves 98dp. The title card takes 23dp plus 2×2dp padding, which is 27dp, so
        // 71dp remains beneath it for the list.
        constrain(title) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }

        constrain(list) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }

    ConstraintLayout(
        constraintSet = constraints,
        modifier = Modifier
            .height(130.dp)
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        listOf("a", "b", "c")

        Card(
            modifier = Modifier
                .layoutId(titleId)
                .padding(vertical = 2.dp)
                .height(23.dp)
                .width(95.dp)
                .placeholder(visible = true)
        ) {}

        // The row has no items, so the 6dp spacing only takes effect once items are added.
        LazyRow(
            modifier = Modifier.layoutId(listId),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {}
    }
}

@Composable
fun SeasonStatsContent() {
    Column {
        DriverCard()

        // Each spacer's 2dp horizontal padding gives it a 4dp width. Three gaps add 12dp between
        // the four boxes.
        Row(modifier = Modifier.padding(vertical = 8.dp)) {
            StatBoxPlaceholder()
            Spacer(modifier = Modifier.padding(horizontal = 2.dp))
            StatBoxPlaceholder()
            Spacer(modifier = Modifier.padding(horizontal = 2.dp))
            StatBoxPlaceholder()
            Spacer(modifier = Modifier.padding(horizontal = 2.dp))
            StatBoxPlaceholder()
        }

        Spacer(modifier = Modifier.padding(horizontal = 4.dp))
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = DividerColor,
        )
        // This row sits between two dividers, so it reads as its own section.
        ConstrainedStatsRow()
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = DividerColor,
        )

        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(12.dp)
                .width(92.dp)
                .placeholder(visible = true)
        ) {}

        // Each of the three stat rows is followed by its own divider.
        StatRowPlaceholder()
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = DividerColor,
        )
        StatRowPlaceholder()
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = DividerColor,
        )
        StatRowPlaceholder()
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = DividerColor,
        )
    }
}

@Composable
fun DriverCard() {
    val (driverName, driverLogoId, driverNumberId, teamLogoId) =
        listOf("driverName", "driverLogoId", "driverNumberId", "teamLogoId")
    // The ConstraintSet holds only the positions. The children are matched to it through the ids
    // declared above.
    val constraints = ConstraintSet {
        val driverNameRef = createRefFor(driverName)
        val driverNumberRef = createRefFor(driverNumberId)
        val driverLogoRef = createRefFor(driverLogoId)
        val teamLogoRef = createRefFor(teamLogoId)

        constrain(teamLogoRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }

        // The name column takes its top from the team logo and starts at the logo's end. The logo
        // is 32dp wide plus 2×16dp horizontal padding, so the column begins 64dp from the start.
        constrain(driverNameRef) {
            top.linkTo(teamLogoRef.top)
            start.linkTo(teamLogoRef.end)
        }

        // The driver logo is anchored top-end, independently of the left-hand elements.
        constrain(driverLogoRef) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }

        // The driver number sits at the bottom-start corner of the padded area.
        constrain(driverNumberRef) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }

    // Height 156dp with 16dp vertical padding leaves a 124dp tall area for the constraints.
    ConstraintLayout(
        constraintSet = constraints,
        modifier = Modifier
            .height(156.dp)
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
    ) {
        Card(
            modifier = Modifier
                .layoutId(teamLogoId)
                .padding(horizontal = 16.dp)
                .height(32.dp)
                .width(32.dp)
                .placeholder(visible = true)
        ) {}

        // The column gets a fixed 150dp width. Its two 12dp bars stack inside it, and the first
        // bar's 8dp vertical padding adds space above and below it.
        Column(
            modifier = Modifier
                .width(150.dp)
                .layoutId(driverName)
        ) {
            Card(
                modifier = Modifier
                    .layoutId(teamLogoId)
                    .padding(vertical = 8.dp)
                    .height(12.dp)
                    .width(92.dp)
                    .placeholder(visible = true)
            ) {}

            Card(
                modifier = Modifier
                    .layoutId(teamLogoId)
                    .height(12.dp)
                    .width(92.dp)
                    .placeholder(visible = true)
            ) {}
        }

        // The 26dp end padding keeps the logo inset from the right edge, past the usual 16dp.
        Card(
            modifier = Modifier
                .layoutId(driverLogoId)
                .padding(start = 16.dp, top = 0.dp, end = 26.dp, bottom = 0.dp)
                .height(152.dp)
                .width(152.dp)
                .placeholder(visible = true)
        ) {}

        Card(
            modifier = Modifier
                .layoutId(driverNumberId)
                .padding(horizontal = 16.dp)
                .height(12.dp)
                .width(12.dp)
                .placeholder(visible = true)
        ) {}
    }
}

/**
 * Renders the whole skeleton for the IDE preview, with no data passed in.
 */
@Preview
@Composable
fun SeasonStatsPreview() {
    SeasonStatsContent()
}
