@file:OptIn(ExperimentalMaterialApi::class)

package com.calvodex.formulae.common.base.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.defaultButtonElevation
import androidx.compose.material.Button as MaterialButton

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
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides !removeMinTouchTarget) {
        MaterialButton(
            onClick = onClick,
            modifier = modifier.size(size),
            enabled = enabled,
            elevation = defaultButtonElevation(),
            shape = RoundedCornerShape(100),
            border = border,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                disabledContentColor = contentColor.copy(alpha = 0.4f),
                disabledBackgroundColor = Color.White.copy(alpha = 0.4f)
            ),
            contentPadding = contentPadding
        ) {
            ButtonContent(labelResId = icon, horizontalPadding = iconSize.value, gradientBg = gradient)
        }
    }
}
