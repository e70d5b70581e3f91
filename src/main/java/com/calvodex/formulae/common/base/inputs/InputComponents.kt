/*
 * Provides two small input composables: a white warning row that shows an ErrorState.Error message
 * aligned to the caller's horizontal content padding, and a divider-based marker sized and colored
 * by an InputStyle. Neither holds state; each reads only its parameters, plus the layout direction
 * and MaterialTheme typography for the error row.
 */
package com.calvodex.formulae.common.base.inputs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Only the start and end values come from contentPadding, and its top and bottom are ignored. For
 * example, PaddingValues(horizontal = 16.dp, vertical = 12.dp) gives 16dp start, 8dp top, 16dp end
 * and 0dp bottom.
 */
@Composable
fun ErrorMessage(
    error: ErrorState.Error,
    contentPadding: PaddingValues,
) {
    // Resolves contentPadding's start and end for the current direction, so absolute paddings land
    // on the correct sides in right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                PaddingValues(
                    start = contentPadding.calculateStartPadding(layoutDirection),
                    top = 8.dp,
                    end = contentPadding.calculateEndPadding(layoutDirection),
                    bottom = 0.dp,
                )
            )
    ) {
        // The icon is decorative: a null contentDescription keeps accessibility services from
        // announcing it, and the text that follows carries the meaning.
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            tint = Color.White
        )
        // weight(1f) gives the text all the width left after the 16dp icon, so long messages wrap
        // instead of overflowing the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp),
            text = error.message.content(),
            color = Color.White,
            style = MaterialTheme.typography.caption,
        )
    }
}

/**
 * Draws a Divider whose height and color come from style; the default style is constructed anew on
 * each call.
 */
@Composable
fun InputIcon(
    testTag: String? = null,
    style: InputStyle = InputStyle.DefaultStyle(),
) {
    // layoutId is added only when testTag is not null, so a parent Layout can find this child by
    // that id.
    Divider(
        modifier = Modifier
            .height(style.getHeight())
            .then(if (testTag != null) Modifier.layoutId(testTag) else Modifier),
        color = style.getColor(),
    )
}
