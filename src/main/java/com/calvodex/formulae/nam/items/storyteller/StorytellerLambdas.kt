/*
 * Holds shared composable lambdas for Storyteller placeholders; placeholderItems is the per-item
 * content used when a lazy list is filled with loading shapes.
 */
package com.calvodex.formulae.nam.items.storyteller

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.common.extensions.shimmerPlaceholder

internal object StorytellerLambdas {
    /**
     * Ignores the item index, so every item is the same 50dp by 50dp square with an active
     * shimmer.
     */
    @JvmField
    val placeholderItems: @Composable LazyItemScope.(index: Int) -> Unit = { _ ->
        val size = 50.dp
        val modifier = Modifier
            .height(size)
            .width(size)
            .shimmerPlaceholder(true)
        Box(modifier = modifier)
    }

    init {
        // Composable lambda showing the default placeholder row; it is created but not referenced
        val previewContent: @Composable () -> Unit = {
            StorytellerPlaceholder.Content()
        }
    }
}
