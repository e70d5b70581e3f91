/*
 * Wraps the accompanist SwipeRefresh so callers pass a plain loading flag and an indicator color
 * instead of a state object. The flag seeds the remembered refresh state, and the indicator is
 * drawn in contentColor at the library's trigger distance.
 */
package com.calvodex.formulae.common.base.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.base.components.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun SwipeRefresh(
    isLoading: Boolean,
    contentColor: Color = MaterialTheme.colors.primary,
    swipeEnabled: Boolean = true,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit,
) {
    val swipeRefreshState = rememberSwipeRefreshState(isLoading)
    // The fully qualified name is needed because this function has the same simple name, so an
    // unqualified call would resolve to itself.
    com.google.accompanist.swiperefresh.SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = onRefresh,
        swipeEnabled = swipeEnabled,
        indicator = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                contentColor = contentColor,
            )
        },
        content = content,
    )
}
