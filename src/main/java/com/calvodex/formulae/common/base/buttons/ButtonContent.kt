/*
 * Lays out icon-only button content: a full-width box, filled with a gradient when a brush is
 * given, with an icon centered inside that has no content description.
 */
package com.calvodex.formulae.common.base.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.composeIf

@Composable
fun RowScope.ButtonContent(
    modifier: Modifier = Modifier,
    @DrawableRes labelResId: Int,
    horizontalPadding: Float,
    gradientBg: Brush? = null
) {
    // The gradient is requested only for a non-null gradientBg. For null, ButtonBackgroundModifier
    // would yield a plain Modifier anyway.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .composeIf(gradientBg != null, ButtonBackgroundModifier(gradientBg))
    ) {
        // horizontalPadding sets both the width and height of the icon in dp, so 24f gives a 24×24
        // dp icon.
        Icon(
            painter = painterResource(id = labelResId),
            contentDescription = null,
            modifier = Modifier
                .size(horizontalPadding.dp)
                .align(Alignment.Center)
        )
    }
}
