/*
 * Accepts the jump-callback title and id and does nothing, serving as LatestNews' default.
 */
package com.calvodex.formulae.nam.items.latestNews

object LatestNewsNoOpLongHandler:Function2<String, Long, Unit> {
    override fun invoke(p1: String, p2: Long) {
    }
}
