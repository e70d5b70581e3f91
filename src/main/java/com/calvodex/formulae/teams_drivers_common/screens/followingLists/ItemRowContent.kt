/*
 * Draws one placeholder row for the following list.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers_common.components.DriverPlaceholder

/**
 * The Int parameter matches the index that lazy list items pass in, and each row is a
 * DriverPlaceholder followed by a SurfaceVariant divider.
 */
val ItemRowContent: @Composable LazyItemScope.(Int) -> Unit = {
    DriverPlaceholder()
    Divider(
        color = AppColors.SurfaceVariant
    )
}
