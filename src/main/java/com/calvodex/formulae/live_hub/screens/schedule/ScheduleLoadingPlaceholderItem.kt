package com.calvodex.formulae.live_hub.screens.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * One loading row of the schedule list: the session placeholder and its divider, inset 16.dp from
 * both edges (the row ScheduleComposables.itemContent draws).
 */
@Composable
fun ScheduleLoadingPlaceholderItem() {
    LoadingPlaceholder()
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = AppColors.Surface
    )
}
