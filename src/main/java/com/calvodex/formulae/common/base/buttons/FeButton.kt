package com.calvodex.formulae.common.base.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.utils.UiText

/**
 * A filled text button: [selectedContainerColor] fills it, [unselectedContainerColor] is its text colour
 * (the colours trade places against the container).
 */
@Composable
fun FeButton(
    text: UiText,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    unselectedContainerColor: Color,
    selectedContainerColor: Color,
    onClicked: () -> Unit,
) = AppResourceButtonWithIcon(
    text = text,
    modifier = modifier,
    enabled = enabled,
    contentColor = unselectedContainerColor,
    backgroundColor = selectedContainerColor,
    onClick = onClicked,
)
