/*
 * Holds the sticky header for the Latest list: a dark blue Divider drawn inside a LazyItemScope
 * with a shadow at the default top app bar elevation.
 */
package com.calvodex.formulae.latest.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow

import com.calvodex.formulae.common_resources.theme.AppColors

object LatestScreenComposables {
    val stickyHeaderComposable: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.shadow(elevation = AppBarDefaults.TopAppBarElevation),
            color = AppColors.DarkBlue,
        )
    }
}
