package com.calvodex.formulae.nam.items.videoCarrouselHero

import androidx.compose.runtime.Composable
import com.calvodex.formulae.nam.widgets.VideoCarrouselWithHeroWidget.VideoCarrouselWithHeroData

/**
 * The hero carrousel ([Section]) under the names its callers use: the video hub calls
 * `VideoCarouselHeroSection.Section(item, onItemClick)`, the home feed `VideoCarouselHeroSection(data) { ... }`.
 * The click gets video id, playlist id and the registered-only flag.
 */
object VideoCarouselHeroSection {
    @Composable
    fun Section(item: VideoCarrouselWithHeroData, onItemClick: (Long, Long, Boolean) -> Unit) =
        com.calvodex.formulae.nam.items.videoCarrouselHero.Section(data = item, onClick = onItemClick)

    @Composable
    operator fun invoke(data: VideoCarrouselWithHeroData, onClick: (Long, Long, Boolean) -> Unit) =
        Section(item = data, onItemClick = onClick)
}
