/*
 * Renders the schedule tab. ScheduleListScreen collects ScheduleViewModel state and hands it,
 * together with the caller's session list, error and loading flags, to the stateless ScheduleList.
 * ScheduleList picks between an error view, the session items and an empty-schedule message.
 * ScheduleItems shows the time toggle and session sheets, or placeholders while loading, and
 * forwards toggle taps as events to the view model's setAction.
 */
package com.calvodex.formulae.live_hub.screens.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.components.misc.MessageWithAction
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.extensions.asInputStyle as withAppFont
import com.calvodex.formulae.common_resources.theme.AppColors.Outline as dividerColor
import com.calvodex.formulae.common_resources.theme.AppColors.DarkBlue as headlineColor
import com.calvodex.formulae.sports_domain.entity.SessionEntity

/**
 * Only the time-zone state comes from the view model; sessions, error and loading status are
 * supplied by the caller, so the two sources can change independently.
 */
@Composable
fun ScheduleListScreen(
    list: List<SessionEntity>?,
    errorType: ErrorType? = null,
    isLoading: Boolean = true,
    model: ScheduleViewModel = hiltViewModel(),
    onRetry: () -> Unit = {}
) {
    // Recomposes whenever stateFlow emits, so isLocalTime changes redraw every session sheet.
    val state by model.stateFlow.collectAsState()
    ScheduleList(
        list = list,
        errorType = errorType,
        isLoading = isLoading,
        state = state,
        onRetry = onRetry,
        onEvent = model::setAction
    )
}

/**
 * Stateless so it can be previewed or tested with a hand-built ScheduleScreenState and a recording
 * onEvent.
 */
@Composable
fun ScheduleList(
    list: List<SessionEntity>?,
    errorType: ErrorType?,
    isLoading: Boolean,
    state: ScheduleScreenState,
    onRetry: () -> Unit = {},
    onEvent: (ScheduleScreenEvent) -> Unit,
) = Column(
    modifier = Modifier
        .padding(vertical = 24.dp)
        .fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    StringText(
        text = stringResource(R.string.live_hub_schedule_tab).toUpperCase(LocaleList.current),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = headlineColor,
        style = MaterialTheme.typography.h1.withAppFont()
    )
    Spacer(modifier = Modifier.height(24.dp))
    // Branch order matters: an error wins even while isLoading is true. A null or empty list with
    // isLoading false and no error falls through to the no-sessions message.
    when {
        errorType != null -> ErrorView(
            errorType = errorType,
            onRetry = { onRetry() }
        )

        // While loading, placeholders are shown even without sessions
        isLoading || !list.isNullOrEmpty() -> ScheduleItems(list.orEmpty(), state, isLoading, onEvent)

        else -> MessageWithAction(message = ofResource(R.string.live_hub_schedule_no_sessions))
    }
}

/**
 * When isLoading is true, the list argument is ignored.
 */
@Composable
fun ScheduleItems(
    list: List<SessionEntity>,
    state: ScheduleScreenState,
    isLoading: Boolean,
    onEvent: (ScheduleScreenEvent) -> Unit,
) {
    if (isLoading) {
        ScheduleLoadingPlaceholder()
    } else {
        // The local-time button sends LoadEvent and the track-time button sends ReloadEvent; both
        // sheets read state.isLocalTime to pick the displayed time.
        ScheduleTimeButtons(list, state.isLocalTime, localTimeClick = { onEvent(ScheduleScreenEvent.LoadEvent) }, trackTimeClick = {onEvent(
            ScheduleScreenEvent.ReloadEvent) })
    }
    Spacer(modifier = Modifier.height(16.dp))
    LazyColumn {
        // While loading, exactly three placeholder rows are drawn regardless of list size;
        // otherwise one row per session in list order.
        if (isLoading) items(3) { ScheduleLoadingPlaceholderItem() } else items(list) {
            sessionEntity ->
            ScheduleSessionSheet(
                modifier = Modifier.padding(horizontal = 16.dp),
                isLocal = state.isLocalTime,
                session = sessionEntity,
            )
            // Drawn after every session, including the last, so the list ends with a divider.
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = dividerColor
            )
        }
    }
}
