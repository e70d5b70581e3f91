/*
 * Renders the articles as a full-width lazy column with 8 dp of bottom padding and 4 dp between
 * rows. It hands the state, the click callback and the flags on to ArticlesLazyListContent, which
 * builds the items. When the flags and the composer allow skipping, it jumps to the group end
 * instead.
 */
package com.calvodex.formulae.article_common.component.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ArticlesLazyColumn(
    private val listState: LazyListState,
    private val state: ArticlesState,
    private val onItemClick: (ArticlesEvent) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The column is composed unless the flags match the skippable pattern and the composer is
        // skipping. In that case the earlier output is kept.
        if (!((flags and 0xb) == 2 && composer.skipping)) {
            // 232 is the default mask: reverseLayout, horizontalAlignment,
            // flingBehavior and userScrollEnabled keep their defaults
            LazyColumn(
                Modifier.fillMaxWidth(),
                listState,
                PaddingValues(bottom = 8.dp),
                false,
                Arrangement.spacedBy(4.dp),
                null,
                null,
                false,
                ArticlesLazyListContent(state, onItemClick, changed),
                composer,
                24966,
                232,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
