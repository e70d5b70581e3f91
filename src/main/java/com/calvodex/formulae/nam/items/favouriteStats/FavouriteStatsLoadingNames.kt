/*
 * Loading placeholders for the favourite stats widgets. The driver and team loading states both
 * draw the same season stats content. The two helper placeholders build their grey shapes from
 * empty Cards marked with placeholder(visible = true).
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.placeholder

// The loading state of the favourite driver/team stats widgets: the season stats placeholder.

@Composable
fun FavouriteDriverStatsLoading() = SeasonStatsContent()

/**
 * Same content as the driver version, so the two loading states look identical.
 */
@Composable
fun FavouriteTeamStatsLoading() = SeasonStatsContent()

/** Placeholder of one labelled stat (label above value). */
@Composable
fun StatBoxPlaceholder() {
    Column {
        // The label bar is 12.dp high and 60.dp wide. The value bar below it is 16.dp by 40.dp,
        // and its vertical padding adds 8.dp above and below.
        Card(modifier = Modifier.height(12.dp).width(60.dp).placeholder(visible = true)) {}
        Card(modifier = Modifier.padding(vertical = 8.dp).height(16.dp).width(40.dp).placeholder(visible = true)) {}
    }
}

/** Placeholder of one driver row (photo beside name lines). */
@Composable
fun StatRowPlaceholder() {
    Row(modifier = Modifier.height(130.dp).fillMaxWidth().padding(16.dp)) {
        Card(modifier = Modifier.size(40.dp).placeholder(visible = true)) {}
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Card(modifier = Modifier.height(12.dp).width(92.dp).placeholder(visible = true)) {}
            Spacer(modifier = Modifier.height(8.dp))
            Card(modifier = Modifier.height(12.dp).width(92.dp).placeholder(visible = true)) {}
        }
    }
}
