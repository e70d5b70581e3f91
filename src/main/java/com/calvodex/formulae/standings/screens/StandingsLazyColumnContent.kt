/*
 * Builds the placeholder list shown while loading: one top spacer item with no key or content
 * type, then 15 divider rows.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.lazy.LazyListScope

internal object StandingsLazyColumnContent : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        it.item(null, null, StandingsPreviewComposables.topSpacerItem)
        it.items(15, itemContent = StandingsPreviewComposables.itemDivider)
    }
}
