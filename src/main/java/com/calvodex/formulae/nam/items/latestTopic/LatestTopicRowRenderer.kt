/*
 * Restart callback that reruns LatestTopicContent2.Content with its stored values, setting bit 0
 * of onTopicClick and ignoring $force.
 */
package com.calvodex.formulae.nam.items.latestTopic

import androidx.compose.runtime.Composer

class LatestTopicRowRenderer(
    val size: Int,
    val onTopicClick: Int,
    val listState: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(`$composer`: Composer, `$force`: Int) {
        LatestTopicContent2.Content(size, onTopicClick or 0x1, listState, `$composer`)
    }
}
