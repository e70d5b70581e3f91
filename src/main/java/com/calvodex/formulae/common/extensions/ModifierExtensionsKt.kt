/*
 * Modifier helpers that add padding, placeholder, click or touch-consuming behaviour on a
 * condition; the composed ones build their element per composition so composable factories can
 * run.
 */
@file:JvmName("ModifierExtensionsKt")

package com.calvodex.formulae.common.extensions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.composeIf(
    condition: Boolean,
    toAdd: @Composable Modifier.() -> Modifier
): Modifier {
    // Inside composed the receiver is a fresh Modifier, so a false condition contributes nothing
    // and the chain before this call stays as it was.
    return composed {
        if (condition) then(toAdd()) else this
    }
}

fun Modifier.clickable(
    enabledState: Boolean,
    stable: Boolean = true,
    customLabel: String? = null,
    onClick: () -> Unit
): Modifier {
    return composed {
        // stable is forwarded as indicationEnabled.
        ClickableIndicatorModifier(
            enabled = enabledState,
            indicationEnabled = stable,
            label = customLabel,
            onClick = onClick
        ).invoke(this)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.consumeTouches(): Modifier =
    pointerInteropFilter(onTouchEvent = { true })

/**
 * Not composed: with condition false the receiver is returned unchanged.
 */
fun Modifier.paddingIf(
    condition: Boolean,
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp
): Modifier =
    if (condition) padding(
        start,
        top,
        end,
        bottom
    ) else this

fun Modifier.shimmerPlaceholder(
    condition: Boolean,
    color: Color = Color.Unspecified,
    shape: Shape? = null
): Modifier {
    return composed { PlaceholderModifier(condition, color, shape).invoke(this) }
}

fun Modifier.emptyComposed(): Modifier {
    return composed { this }
}
