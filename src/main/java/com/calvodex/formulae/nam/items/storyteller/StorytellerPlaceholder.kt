package com.calvodex.formulae.nam.items.storyteller

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object StorytellerPlaceholder {
    /** A row of itemCount shimmering tiles (10 by default), 100dp high, that does not scroll. */
    @Composable
    fun Content(itemCount: Int = 10) {
        val spacing = 8.dp
        // Rebuild the row items only when the item count changes
        val itemsContent = remember(itemCount) { StorytellerRowItemContent(itemCount) }
        LazyRow(
            modifier = Modifier.fillMaxWidth().height(100.dp),
            contentPadding = PaddingValues(spacing, spacing, spacing, spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            userScrollEnabled = false,
            content = itemsContent
        )
    }
}
