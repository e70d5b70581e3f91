/*
 * Accepts the four share-callback arguments and does nothing, serving as LatestNews' default.
 */
package com.calvodex.formulae.nam.items.latestNews

object LatestNewsNoOpClickHandler:Function4<String, String, String, Boolean, Unit> {
    override fun invoke(p1: String, p2: String, p3: String, p4: Boolean) {
    }
}
