/*
 * Lazy list content that emits four StatsPlaceholderItem entries.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.foundation.lazy.LazyListScope

internal val LazyRowContent: LazyListScope.() -> Unit = {
    items(4) { StatsPlaceholderItem() }
}
