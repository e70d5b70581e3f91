package com.calvodex.formulae.live_hub.screens.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.live_hub.entity.ScheduleItemEntity
import com.calvodex.formulae.sports_domain.entity.SessionEntity

/*
 * The schedule pieces the race detail screen calls, written from its calls on this package's
 * session sheet and local/track time buttons.
 */

/**
 * With [showHeader], the local/track time buttons of [sessions]; otherwise one sheet per session.
 * A session's button opens the race centre while the session is live, the ways to watch otherwise.
 */
@Composable
fun StatefulScheduleTabs(
    sessions: List<SessionEntity>,
    showHeader: Boolean,
    onWaysToWatch: () -> Unit,
    onRaceCenter: () -> Unit,
) {
    var isLocalTime by rememberSaveable { mutableStateOf(true) }
    if (showHeader) {
        ScheduleTimeButtons(sessions, isLocalTime, localTimeClick = { isLocalTime = true }, trackTimeClick = { isLocalTime = false })
    } else {
        sessions.forEach { session ->
            ScheduleSessionSheet(
                modifier = Modifier.padding(horizontal = 16.dp),
                isLocal = isLocalTime,
                session = session,
                onSelect = { if (session.isLive) onRaceCenter() else onWaysToWatch() },
            )
        }
    }
}

/** The session sheet under the names the race detail's lazy items use. */
object ScheduleSessionScreens {
    @Composable
    internal fun ScheduleSessionSheet(
        modifier: Modifier = Modifier,
        isUtc: Boolean,
        session: SessionEntity,
        hasItemResults: Boolean,
        onItemClick: (ScheduleItemEntity) -> Unit,
    ) = com.calvodex.formulae.live_hub.screens.schedule.ScheduleSessionSheet(
        modifier, isLocal = isUtc, session = session, showActions = hasItemResults, onSelect = onItemClick,
    )
}
