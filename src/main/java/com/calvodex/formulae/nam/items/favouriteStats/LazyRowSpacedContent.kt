/*
 * Lazy list content that emits three StatsPlaceholderItem entries.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.foundation.lazy.LazyListScope

internal val LazyRowSpacedContent: LazyListScope.() -> Unit = {
    items(3) { StatsPlaceholderItem() }
}
