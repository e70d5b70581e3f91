package com.calvodex.formulae.nam.items.videoCarrousel

import androidx.compose.runtime.Composable
import com.calvodex.formulae.nam.widgets.PlaylistWidget.PlaylistData

/**
 * The video carrousel as the video hub calls it: `VideoCarrousel(item, onItemClick, onSeeAllClick)`
 * (clicks: video id, playlist id, registered-only; title, playlist id). A plain overload would clash
 * with [VideoCarrousel]'s JVM signature, so this form is the object's `invoke`.
 */
object VideoCarrousel {
    @Composable
    operator fun invoke(
        item: PlaylistData,
        onItemClick: (Long, Long, Boolean) -> Unit,
        onSeeAllClick: (String, Long) -> Unit,
    ) = VideoCarrousel(data = item, onClick = onItemClick, onViewAllClick = onSeeAllClick)
}
