/*
 * Holds a reusable composable lambda that draws a 24dp down-chevron icon.
 */
package com.calvodex.formulae.drivers_radio.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R

/**
 * Color.Unspecified leaves the drawable's own colours untinted, and the null description keeps the
 * icon out of accessibility announcements.
 */
val chevronIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_chevron_down_wide),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified
    )
}
