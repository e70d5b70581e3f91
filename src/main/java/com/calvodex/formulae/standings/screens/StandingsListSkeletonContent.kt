/*
 * Fills a lazy list with a loading placeholder of one top spacer and fifteen divider rows.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.lazy.LazyListScope

object StandingsListSkeletonContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = null, contentType = null, content = StandingsPreviewComposables.topSpacerItem)
        // No keys are given, so rows are identified by position.
        scope.items(count = 15, key = null, itemContent = StandingsPreviewComposables.itemDivider)
    }
}
