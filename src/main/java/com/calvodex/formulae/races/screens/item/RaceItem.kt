/*
 * Renders one race as a 74 dp card: a sequence column, a flag image, then the city and a date line
 * below it. Whether the race is live or completed decides the border colour, whether taps reach
 * onRaceClick, a "live" badge in the top-end corner and a half-transparent white veil. The date
 * line comes from the period between the race day's start and now, which is passed to
 * toMonthEntity and then mapped to a month string or an elapsed-time string.
 */
package com.calvodex.formulae.races.screens.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.SubcomposeImage
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.items.LiveNowItem
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_domain.entity.MonthSelection
import com.calvodex.formulae.common_domain.extensions.toMonthEntity
import com.calvodex.formulae.common_domain.utils.formatInt
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors.Cyan
import com.calvodex.formulae.common_resources.theme.AppColors.Primary
import com.calvodex.formulae.common_resources.theme.AppColors.White
import com.calvodex.formulae.R
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.periodUntil

/**
 * Draws a single race row; taps pass the same race back through onRaceClick.
 */
@Suppress("FunctionName")
@Composable
internal fun RaceItem(
    race: RaceEntity,
    onRaceClick: (race: RaceEntity) -> Unit,
) {
    // One value feeds the outer box, the sequence column and the badge, so a live card is cyan in
    // all three places.
    val cardBackgroundColor = if (race.isLive) Cyan else White
    // Children of this Box stack in order. The content row comes first, then the badge, then the
    // veil, so later children paint over earlier ones.
    Box(
        modifier = Modifier
            .composeIf(race.isLive || race.isCompleted) {
                // This click handler goes through composeIf with the condition live or completed.
                clickable { onRaceClick(race) }
            }
            .height(74.dp)
            .background(cardBackgroundColor)
    ) {
        // The 1 dp padding before the white background leaves a 1 dp ring of cardBackgroundColor
        // around the row. It reads as a cyan border when live and blends into white otherwise.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .background(color = White),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This box has a fixed 57 dp width and fills the row's height, so the sequence label
            // sits in a coloured band of constant width.
            Box(
                modifier = Modifier
                    .background(color = cardBackgroundColor)
                    .fillMaxHeight()
                    .width(57.dp),
                contentAlignment = Alignment.Center,
            ) {
                StringText(
                    text = stringResource(R.string.races_sequence_format, race.sequence),
                    color = Primary,
                    textAlign = TextAlign.Center,
                    textStyle = withBoldWeight(typography = MaterialTheme.typography.subtitle1),
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // ContentScale.Inside keeps the flag inside the 46 dp square without enlarging it.
            SubcomposeImage(
                url = race.flagUrl,
                modifier = Modifier
                    .width(46.dp)
                    .height(46.dp),
                contentScale = ContentScale.Inside,
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                StringText(
                    text = race.city.uppercase(),
                    color = Primary,
                    textStyle = withBoldWeight(MaterialTheme.typography.body1),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Both calls use the device's current zone, so the same race date can start at
                // different instants on different devices.
                val startOfDay = race.date.atStartOfDayIn(TimeZone.currentSystemDefault())
                // For a future race the period from the day's start to now is negative, so its
                // month component can be below zero.
                val elapsed = startOfDay.periodUntil(Clock.System.now(), TimeZone.currentSystemDefault())
                // Kotlin's % keeps the sign of the left side. For example, 14 gives 2, while -3
                // stays -3.
                val monthSelection = toMonthEntity(elapsed.months % 12, race.date)
                val elapsedFormat = ofResource(R.string.time_default_elapsed_ago)
                // Month entries show "dd Month yyyy"; the elapsed entry uses the "ago" format
                val startsAt = run {
                    // Every MonthSelection case is listed, so the when is exhaustive and monthRes
                    // always gets a value unless the Unknown case returns first.
                    val monthRes = when (monthSelection) {
                        is MonthSelection.April -> R.string.time_complete_month_april
                        is MonthSelection.August -> R.string.time_complete_month_august
                        is MonthSelection.December -> R.string.time_complete_month_december
                        is MonthSelection.February -> R.string.time_complete_month_february
                        is MonthSelection.January -> R.string.time_complete_month_january
                        is MonthSelection.July -> R.string.time_complete_month_july
                        is MonthSelection.June -> R.string.time_complete_month_june
                        is MonthSelection.March -> R.string.time_complete_month_march
                        is MonthSelection.May -> R.string.time_complete_month_may
                        is MonthSelection.November -> R.string.time_complete_month_november
                        is MonthSelection.October -> R.string.time_complete_month_october
                        is MonthSelection.September -> R.string.time_complete_month_september
                        is MonthSelection.Unknown ->
                            return@run elapsedFormat.resolve().format(monthSelection.amount)
                    }
                    // The day is padded to two digits, for example 5 becomes "05", and followed by
                    // the month string and the year, separated by single spaces.
                    formatInt(monthSelection.date.day).padStart(2, '0') + " " +
                        stringResource(monthRes) + " " + monthSelection.date.year
                }
                StringText(
                    text = startsAt,
                    color = Primary,
                    textStyle = MaterialTheme.typography.body1,
                )
            }
        }
        // The badge is aligned to the top-end corner, so it overlays the card's content instead of
        // taking space in the row.
        if (race.isLive) {
            Box(
                modifier = Modifier
                    .background(Cyan)
                    .align(Alignment.TopEnd),
            ) {
                val liveNowText = ofResource(R.string.live)
                LiveNowItem(
                    modifier = Modifier.padding(8.dp),
                    text = liveNowText,
                )
            }
        }
        // Drawn last and filling the whole card, this 50 % white layer dims races that are neither
        // live nor completed.
        if (!race.isLive && race.isNotCompleted) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(White.copy(alpha = 0.5f)),
            )
        }
    }
}
