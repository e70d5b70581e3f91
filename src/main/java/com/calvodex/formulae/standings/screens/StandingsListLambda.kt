/*
 * Adapts TabbedLazyList to a plain composable lambda. The banner flag, both callbacks and the
 * driver items are captured at construction and forwarded unchanged on every invocation.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity

class StandingsListLambda : (Composer, Int) -> Unit {
    val changedFlags: Int
    val items: List<DriverStandingsEntity>
    val onBannerClick: () -> Unit
    val onItemClick: (StandingsScreenEvent) -> Unit
    val showBanner: Boolean

    constructor(changedFlags: Int, items: List<DriverStandingsEntity>, onBannerClick: () -> Unit, onItemClick: (StandingsScreenEvent) -> Unit, showBanner: Boolean) : super() {
        this.changedFlags = changedFlags
        this.items = items
        this.onBannerClick = onBannerClick
        this.onItemClick = onItemClick
        this.showBanner = showBanner
    }

    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is always set on the stored flags before forwarding, so stored flags of 6
        // reach TabbedLazyList as 7.
        TabbedLazyList(changedFlags or 1, composer, items, onBannerClick, onItemClick, showBanner)
    }
}
