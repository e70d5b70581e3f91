/*
 * Composable lambdas for a placeholder list. The animated content builds a LazyColumn filled by
 * LazyColumnContentLambda, which uses itemContentLambda for each row, so each row draws a
 * DriverPlaceholder followed by a divider.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers_common.components.DriverPlaceholder

object FavouriteListLambdas {
    /**
     * The Int item index is ignored, so every row looks the same.
     */
    val itemContentLambda: @Composable LazyItemScope.(Int) -> Unit = {
        DriverPlaceholder()
        Divider(color = AppColors.SurfaceVariant)
    }

    /**
     * Adds 64.dp of padding below the last row and 2.dp between rows.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        LazyColumn(
            contentPadding = PaddingValues(bottom = 64.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            content = LazyColumnContentLambda
        )
    }
}
