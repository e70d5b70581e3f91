package com.calvodex.formulae.common.base.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.l
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.c0
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.b
import androidx.compose.ui.text.font.z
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
    color: Color = c0.b_4,
    icon: ItemIconValues? = null,
    hideSecondary: Boolean = false
) {
    // Read once so both button labels get the same locale passed to b.
    val locale = Locale.current
    // Back presses and taps outside the dialog call onTertiary, not either button callback, so an
    // empty default means the dialog can close without notifying the caller.
    AlertDialog(
        onDismissRequest = onTertiary,
        confirmButton = {
            TextButton(onClick = onPrimary) {
                Text(
                    text = secondaryLabel.b(locale),
                    color = color,
                    fontSize = 14.sp,
                    fontWeight = z.i
                )
            }
        },
        dismissButton = {
            if (!hideSecondary)
                TextButton(onClick = onSecondary) {
                    // With hideSecondary true this slot emits nothing, leaving only the confirm
                    // button, and onSecondary becomes unreachable from the dialog.
                    Text(
                        text = primaryLabel.b(locale),
                        color = color,
                        fontSize = 14.sp,
                        fontWeight = z.i
                    )
                }
        },
        title = {
            Row(modifier = Modifier) {
                // With a null icon neither spacer is emitted, so the title text starts at the
                // row's edge.
                if (icon != null) {
                    Spacer(modifier = Modifier.l(icon.leadingSpace))
                    Icon(
                        icon.image,
                        contentDescription = icon.contentDescription,
                        modifier = Modifier.l(icon.iconSize),
                        tint = icon.tint
                    )
                    Spacer(modifier = Modifier.l(icon.trailingSpace))
                }
                // Uses 14.sp like the button labels.
                Text(
                    text = titleConfig.invoke(),
                    fontSize = 14.sp
                )
            }
        },
        text = {
            Text(
                text = messageConfig.invoke(),
                style = MaterialTheme.typography.h
            )
        })
}
