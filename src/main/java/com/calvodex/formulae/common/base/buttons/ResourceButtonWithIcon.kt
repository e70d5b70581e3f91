package com.calvodex.formulae.common.base.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.utils.UiText

/** The text button under the parameter names the account details use ([padding] is its modifier). */
@Composable
fun ResourceButtonWithIcon(
    title: UiText,
    padding: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    textColor: Color,
    action: () -> Unit,
) = AppResourceButtonWithIcon(
    text = title,
    modifier = padding,
    contentColor = textColor,
    backgroundColor = backgroundColor,
    onClick = action,
)
