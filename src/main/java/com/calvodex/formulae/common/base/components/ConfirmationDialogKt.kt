/*
 * Renders a stateless confirmation dialog whose text comes from two ScreenConfig values and whose
 * three actions are caller-supplied lambdas. The dialog stays on screen for as long as the caller
 * keeps composing it, and no callback here hides it. Color styles only the two button labels. The
 * optional icon's sizes and margins come from ItemIconValues.
 */
package com.calvodex.formulae.common.base.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.base.values.ItemIconValues
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.R

/**
 * Alert dialog with a title row (optional icon), a message and two text buttons.
 * The confirm button shows [secondaryLabel] and calls [onPrimary]; the dismiss button
 * shows [primaryLabel], calls [onSecondary] and is left empty when [hideSecondary] is true.
 */
@Composable
fun ConfirmationDialog(
    titleConfig: ScreenConfig = ScreenConfig.createDefault(),
    messageConfig: ScreenConfig = ScreenConfig.createDefault(),
    primaryLabel: String = stringResource(R.string.dialog_block),
    secondaryLabel: String = stringResource(R.string.dialog_allow),
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
    onTertiary: () -> Unit = {},
    color: Color = Color.Black,
    icon: ItemIconValues? = null,
    hideSecondary: Boolean = false
) {
    // Read once so both button labels get the same locale passed to toUpperCase.
    val locale = Locale.current
    // A back press or an outside tap calls onTertiary. That callback defaults to an empty lambda,
    // so by default such a dismissal does nothing unless the caller removes the dialog.
    AlertDialog(
        onDismissRequest = onTertiary,
        confirmButton = {
            TextButton(onClick = onPrimary) {
                // The label is uppercased with the shared locale, so "ok" becomes "OK".
                Text(
                    text = secondaryLabel.toUpperCase(locale),
                    color = color,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            }
        },
        dismissButton = {
            if (!hideSecondary)
                TextButton(onClick = onSecondary) {
                    // When hideSecondary is true the slot lambda emits nothing, so only the
                    // confirm button is drawn.
                    Text(
                        text = primaryLabel.toUpperCase(locale),
                        color = color,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500
                    )
                }
        },
        title = {
            Row(modifier = Modifier) {
                if (icon != null) {
                    // Modifier.size with one value makes a square, so each margin also sets a
                    // minimum height for the title row.
                    Spacer(modifier = Modifier.size(icon.startMargin))
                    Icon(
                        icon.painter,
                        contentDescription = icon.contentDescription,
                        modifier = Modifier.size(icon.iconSize),
                        tint = icon.tint
                    )
                    // The end margin separates the icon from the title text.
                    Spacer(modifier = Modifier.size(icon.endMargin))
                }
                // The title sets only fontSize and takes no typography style, unlike the message,
                // which uses subtitle2.
                Text(
                    text = titleConfig.content(),
                    fontSize = 14.sp
                )
            }
        },
        text = {
            Text(
                text = messageConfig.content(),
                style = MaterialTheme.typography.subtitle2
            )
        })
}
