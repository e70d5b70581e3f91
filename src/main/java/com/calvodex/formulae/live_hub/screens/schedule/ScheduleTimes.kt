/*
 * Renders the schedule's time-zone switcher: a loading placeholder made of two shimmering
 * pill-shaped boxes, and the real row of two text buttons that choose between the viewer's local
 * time and the track's time. Both button labels take their UTC offset from the first session in
 * the list. Which button is filled depends only on isLocalTime, so the caller owns the toggle
 * state, and clicks are simply forwarded to its lambdas.
 */
package com.calvodex.formulae.live_hub.screens.schedule

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceTextButton as ResourceTextButton
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.sports_domain.entity.SessionEntity

@Composable
fun ScheduleLoadingPlaceholder() {
    // Placeholder for loading state
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each box is sized from the Material button minimums, twice the minimum width by the
        // minimum height. RoundedCornerShape(100) means 100 percent corners, which gives a full
        // pill shape.
        Box(
            modifier = Modifier.padding(vertical = 8.dp).size(
                ButtonDefaults.MinWidth * 2,
                ButtonDefaults.MinHeight,
            ).shimmerPlaceholder(
                true,
                shape = RoundedCornerShape(100),
            )
        )

        Spacer(modifier = Modifier.width(16.dp))

        Box(
            modifier = Modifier.padding(vertical = 8.dp).size(
                ButtonDefaults.MinWidth * 2,
                ButtonDefaults.MinHeight,
            )
                .shimmerPlaceholder(true, shape = RoundedCornerShape(100))
        )
    }
}

@Composable
fun ScheduleTimeButtons(
    sessionList: List<SessionEntity>,
    isLocalTime: Boolean,
    localTimeClick: () -> Unit,
    trackTimeClick: () -> Unit,
) {
    // horizontalScroll lets the row scroll sideways when the two labels together are wider than
    // the screen. rememberScrollState keeps the scroll position across recompositions.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        // Only the first session's offset is shown. An empty list, or a null offset, passes an
        // empty string into the format argument, so the label still renders without an offset.
        ResourceTextButton(
            text = stringResource(
                R.string.live_hub_schedule_your_time,
                sessionList.firstOrNull()?.localUtcOffset?.formatted ?: ""
            ).ofText(),
            fontWeight = FontWeight.W500,
            filled = isLocalTime,
            onClick = { localTimeClick() }
        )

        Spacer(modifier = Modifier.width(16.dp))

        // This flag is the complement of isLocalTime, so exactly one of the two buttons is filled
        // at any time.
        val trackTimeSelected = !isLocalTime
        ResourceTextButton(
            text = stringResource(
                R.string.live_hub_schedule_track_time,
                sessionList.firstOrNull()?.trackUtcOffset?.formatted ?: ""
            ).ofText(),
            fontWeight = FontWeight.W500,
            filled = trackTimeSelected,
            onClick = { trackTimeClick() }
        )
    }
}
