/*
 * Fills a LazyListScope with one season chip for each entry in seasons. SeasonLabelLambda keys
 * each item by its season label, so the labels must be distinct. SeasonChipsRowItemLambda draws
 * each item with the shared state and callback.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

class SeasonChipsLazyRowLambda(
    private val state: BoxsetDetailsState,
    private val seasons: ArrayList<String>,
    private val onSeasonSelected: (VideoPlayerEvent) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // The item content is wrapped under a fixed group key.
        p1.items(seasons.size, SeasonLabelLambda(seasons),
            itemContent = composableLambdaInstance(-1217229613, true,
                SeasonChipsRowItemLambda(state, seasons, onSeasonSelected)) as @Composable LazyItemScope.(Int) -> Unit)
    }
}
