package com.calvodex.formulae.common.base.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Round icon button like [AppButton], whose content is [ButtonContent]: the icon, [iconSize] wide,
 * over the [gradient] background when one is given (the favourite toggles and the team/driver card
 * buttons).
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    icon: Int,
    size: Dp = 32.dp,
    iconSize: Dp = 16.dp,
    removeMinTouchTarget: Boolean = false,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    border: BorderStroke? = null,
    contentColor: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = Color.White,
    gradient: Brush? = null,
    onClick: () -> Unit
) {
    RoundButtonFrame(modifier, size, removeMinTouchTarget, enabled, contentPadding, border, contentColor, backgroundColor, onClick) {
        ButtonContent(labelResId = icon, horizontalPadding = iconSize.value, gradientBg = gradient)
    }
}
