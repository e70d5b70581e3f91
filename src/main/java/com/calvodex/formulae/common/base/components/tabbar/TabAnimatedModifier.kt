/*
 * Builds a modifier that moves and sizes an element to match a TabPosition, animating its left
 * edge and its width over 250 ms with TabRowScrollEasing. Invoking the class wraps the given
 * modifier in composed, so each place that uses it keeps its own pair of animated values.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

internal class TabAnimatedModifier(private val tabSpec: TabPosition) {

    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {

        val width by animateDpAsState(
            targetValue = tabSpec.width.dp,
            animationSpec = tween(durationMillis = 250, easing = TabRowScrollEasing)
        )


        val offsetX by animateDpAsState(
            targetValue = tabSpec.left.dp,
            animationSpec = tween(durationMillis = 250, easing = TabRowScrollEasing)
        )

        // Fills the width, then pins the content to the bottom-left so that offset and width alone
        // place it. For example, left 80 and width 60 draw it from 80 dp to 140 dp.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = offsetX)
            .width(width)
    }
}
