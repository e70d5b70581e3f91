/*
 * Builds the rows of the team standings LazyColumn: a 16-high spacer first, then an optional
 * header, then one row per standings entry. An instance is passed as the LazyColumn content
 * lambda, so invoke runs on the LazyListScope whenever that content is built. It reads only the
 * values captured in the constructor.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity

// Content of the team standings LazyColumn
internal class LazyStandingsListContent(
    private val selectedIndex: Int,
    private val items: List<TeamStandingsEntity>,
    private val onRefresh: () -> Unit,
    private val onItemClick: (StandingsTeamsEvent) -> Unit,
    private val showHeader: Boolean,
) : Function1<LazyListScope, Unit> {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        with(`$this$LazyColumn`) {
            item(
                contentType = null,
                key = null,
                content = StandingsPreviewComposables.bottomSpacerItem
            )

            // The header row exists only when showHeader is true; otherwise the spacer is followed
            // directly by the entries.
            if(showHeader)
                item(
                    contentType = null,
                    key = null,
                    content = composableLambdaInstance(1314470404, true) { 
                    it: LazyItemScope,
                    composer: Composer,
                    changed: Int
                    ->
                    if((changed and 0x51) == 16 && composer.skipping)
                        // Skips the header when the changed bits show no new input and the
                        // composer allows skipping; otherwise it renders the header with onRefresh
                        // and selectedIndex.
                        composer.skipToGroupEnd()
                    else
                        StandingsItemLambda(onRefresh, selectedIndex)(it, composer, changed)
                })

            // Adds one row per entry, so an empty list adds no rows. Each row gets its index and a
            // changed value of 0 rather than the one passed in.
            items(
                count = items.size,
                itemContent = composableLambdaInstance(-1241697422, true) {
                        scope: LazyItemScope, index: Int,
                        composer: Composer, _: Int ->
                    StandingsItemsLambda(items, onItemClick)(scope, index, composer, 0)
                }
            )
        }
    }
}
