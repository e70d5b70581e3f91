/*
 * Renders the details sheet for one scheduled session and a shimmering skeleton for when that data
 * is not ready. ScheduleSessionSheet reads the session's date bundles, live flag, name and action
 * list. It holds no state and turns each button press into a ScheduleItemEntity passed up through
 * onSelect. LoadingPlaceholder takes no input and draws shimmer blocks sized like the sheet's date
 * line, title and button.
 */
package com.calvodex.formulae.live_hub.screens.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon as ResourceButtonWithIcon
import androidx.compose.material.Text
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.items.LiveNowItem
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.live_hub.entity.ScheduleItemEntity
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import com.calvodex.formulae.sports_domain.entity.SessionStatus

/**
 * Shows a date-and-time row, the session name and a button area. isLocal picks which time bundle
 * is read, and showActions picks between one fixed button and a scrolling row of action buttons.
 * onSelect defaults to doing nothing.
 */
@Composable
internal fun ScheduleSessionSheet(
    modifier: Modifier = Modifier,
    isLocal: Boolean,
    session: SessionEntity,
    showActions: Boolean = false,
    onSelect: (ScheduleItemEntity) -> Unit = {},
) {
    // Scoping to session lets the body read the date bundles, isLive, name and scheduleActions
    // without a prefix.
    with(session) {
        Column(modifier = modifier.fillMaxWidth()) {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The date is a bold span and the start time a plain span led by two spaces, so
                // both read as one line. Both parts come from the same bundle: with isLocal false,
                // each is taken from trackDateTimeBundle.
                Text(
                    buildAnnotatedString {
                        with(if (isLocal) localDateTimeBundle else trackDateTimeBundle) {
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(formattedDateTime.dateFormatted) }
                        }
                        withStyle(SpanStyle()) {
                            append(
                                with(if (isLocal) localDateTimeBundle else trackDateTimeBundle) {
                                    "  ${formattedDateTime.startTimeFormatted}"
                                }
                            )
                        }
                    },
                    color = AppColors.DarkBlue, style = MaterialTheme.typography.body1
                )
                // With SpaceBetween, the live badge sits at the far right, opposite the date. When
                // isLive is false the row holds only the text.
                if (isLive) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = AppColors.Cyan,
                                shape = RoundedCornerShape(20.dp),
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) { LiveNowItem() }
                }
            }
            Spacer(Modifier.height(16.dp))
            StringText(
                text = name, color = AppColors.DarkBlue, style =
                    MaterialTheme.typography.subtitle1.withBoldWeight()
            )
            Spacer(Modifier.height(16.dp))
            // Without actions, the single "ways to watch" button sends a ScheduleItemEntity built
            // from literal values and SessionStatus.Finished.instance, not from the session's own
            // data.
            if (!showActions)
                ResourceButtonWithIcon(
                    ofResource(R.string.ways_to_watch),
                    backgroundColor = AppColors.Blue, contentColor = AppColors.Overlay,
                    onClick = {
                        onSelect(
                            ScheduleItemEntity(
                                "", "", "",
                                SessionStatus.Finished.instance, ""
                            )
                        )
                    }
                )
            else LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The label depends on the type of actionType: Pending shows results, Active shows
                // lap by lap, Scheduled shows reports, and any other status uses the empty string
                // resource. A click forwards the action's title, url, category, type and session
                // name unchanged.
                items(scheduleActions) { action ->
                    ResourceButtonWithIcon(
                        ofResource(
                            when (action.actionType) {
                                is SessionStatus.Pending -> R.string.results
                                is SessionStatus.Active -> R.string.lap_by_lap
                                is SessionStatus.Scheduled -> R.string.reports
                                else -> R.string.empty
                            }
                        ),
                        backgroundColor = AppColors.Blue, contentColor = AppColors.Overlay,
                        onClick = {
                            onSelect(
                                ScheduleItemEntity(
                                    action.title, action.url, action.category,
                                    action.actionType, action.sessionName
                                )
                            )
                        }
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Keeps the sheet's 16, 16, 16 and 24 dp vertical gaps, so the layout shifts little when content
 * replaces it, but adds 16 dp horizontal padding of its own.
 */
@Composable
fun LoadingPlaceholder() {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Spacer(Modifier.height(16.dp))
        // The half-width bar stands in for the date line, and the full-width bar below stands in
        // for the session name.
        Box(
            modifier = Modifier.fillMaxWidth(.5f).height(24.dp)
                .shimmerPlaceholder(true)
        )
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier.fillMaxWidth().height(24.dp)
                .shimmerPlaceholder(true)
        )
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier.size(ButtonDefaults.MinWidth * 2, ButtonDefaults.MinHeight)
                .shimmerPlaceholder(true, shape = RoundedCornerShape(100))
        )
        Spacer(Modifier.height(24.dp))
    }

}
