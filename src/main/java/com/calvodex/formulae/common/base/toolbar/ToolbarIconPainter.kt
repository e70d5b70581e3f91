/*
 * Returns a composable lambda that loads the given drawable resource and draws it as a 24dp icon
 * tinted AppColors.Blue, with no content description, so accessibility services treat it as
 * decorative.
 */
package com.calvodex.formulae.common.base.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common_resources.theme.AppColors

internal fun ToolbarIconPainter(@DrawableRes iconResId: Int): @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColors.Blue
        )
    }
