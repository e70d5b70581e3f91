package com.calvodex.formulae.live_hub.screens.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.live_hub.entity.ScheduleItemEntity
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import com.calvodex.formulae.sports_domain.entity.SessionStatus
import com.calvodex.formulae.live_hub.screens.schedule.ScheduleSessionSheet as SessionSheet

/**
 * The schedule as the race page lays it out, one call for its header and one per session: the
 * header shows the your-time/track-time buttons, a session row its sheet. The time choice is the
 * schedule view model's, so the header and the rows share it. The sheet's ways-to-watch button
 * calls [onWaysToWatch], its session actions [onRaceCenter].
 */
@Composable
fun StatefulScheduleTabs(
    sessions: List<SessionEntity>,
    showHeader: Boolean,
    onWaysToWatch: () -> Unit,
    onRaceCenter: () -> Unit,
    model: ScheduleViewModel = hiltViewModel(),
) {
    val state by model.stateFlow.collectAsState()
    if (showHeader) {
        ScheduleTimeButtons(
            sessions,
            state.isLocalTime,
            localTimeClick = { model.setAction(ScheduleScreenEvent.LoadEvent) },
            trackTimeClick = { model.setAction(ScheduleScreenEvent.ReloadEvent) },
        )
    } else {
        sessions.forEach { session ->
            SessionSheet(Modifier.padding(horizontal = 16.dp), state.isLocalTime, session, session.hasResults) {
                if (it.actionType is SessionStatus.Finished) onWaysToWatch() else onRaceCenter()
            }
        }
    }
}

/** The session sheet under the names the races part calls it by. */
object ScheduleSessionScreens {
    @Composable
    internal fun ScheduleSessionSheet(
        modifier: Modifier = Modifier,
        isUtc: Boolean,
        session: SessionEntity,
        hasItemResults: Boolean,
        onItemClick: (ScheduleItemEntity) -> Unit,
    ) = SessionSheet(modifier, isUtc, session, hasItemResults, onItemClick)
}
