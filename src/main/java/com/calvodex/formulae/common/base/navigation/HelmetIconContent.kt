/*
 * Draws the helmet drawable as a 24 dp icon tinted white.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors

internal object HelmetIconContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it. The tint replaces the drawable's own colors.
        Icon(
            painter = painterResource(R.drawable.ic_drivers_helmet),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColors.White,
        )
    }
}
