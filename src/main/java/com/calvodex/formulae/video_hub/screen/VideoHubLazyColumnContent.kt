/*
 * Builds the lazy column from VideoHubScreenState, with one keyed item for each shown widget. Each
 * item's runtime type picks the composable that draws it. The single onItemClick is wrapped into
 * per-widget click adapters, and each adapter is remembered against onItemClick so it is rebuilt
 * only when that lambda changes. Unmatched types draw nothing beyond their divider.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.fdp.FdpWidget
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.items.boxset.BoxSetItems
import com.calvodex.formulae.nam.items.videoCarrousel.VideoCarrousel
import com.calvodex.formulae.nam.items.videoCarrouselHero.VideoCarouselHeroSection
import com.calvodex.formulae.nam.widgets.FdpPromoWidgetProvider.FdpPromoWidgetState
import com.calvodex.formulae.nam.widgets.PlaylistWidget.PlaylistData
import com.calvodex.formulae.nam.widgets.VideoBoxsetRailWidget.BoxSetRailData
import com.calvodex.formulae.nam.widgets.VideoCarrouselWithHeroWidget.VideoCarrouselWithHeroData
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.isInlineBanner

/**
 * Produces the [LazyListScope] content for the Video Hub screen.
 *
 * Widgets whose state is [WidgetLoadState.Empty] are skipped and every item after the
 * first is preceded by a divider.
 */
class VideoHubLazyColumnContent(
    private val state: VideoHubScreenState,
    private val onItemClick: (VideosEvent) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) = with(scope) {
        // Filtering happens before items(), so count, keys and indices all refer to the same list.
        // For example, [A, Empty, B] gives a count of 2 with B at index 1.
        val displayWidgets = state.widgetDataList
            .filterNot { it.data is WidgetLoadState.Empty }

        items(
            count = displayWidgets.size,
            key = ItemKeyFunction(displayWidgets),
        ) { index ->
            if (index != 0) {
                Divider(color = AppColors.Outline)
            }
            when (val item = displayWidgets[index]) {
                is VideoCarrouselWithHeroData -> {
                    // A hero gets 16dp of extra space below its divider only when it is not first,
                    // so at index 0 neither the divider nor the spacer is drawn.
                    if (index != 0) Spacer(modifier = Modifier.height(16.dp))
                    VideoCarouselHeroSection.Section(
                        item = item,
                        onItemClick = remember(onItemClick) { VideoHeroClick(onItemClick) },
                    )
                }

                is PlaylistData -> {
                    VideoCarrousel(
                        data = item,
                        onClick = remember(onItemClick) { VideoCarrouselItemClick(onItemClick) },
                        onViewAllClick = remember(onItemClick) { VideoCarrouselSeek(onItemClick) },
                    )
                }

                is BoxSetRailData -> {
                    BoxSetItems.Content(
                        item = item,
                        onItemClick = remember(onItemClick) { BoxSetItemClick(onItemClick) },
                    )
                }

                is FdpPromoWidgetState -> {
                    val data = item.data
                    // The promo draws only for a Data state holding a successful inline-banner
                    // result. Loading, failed or non-banner results leave the row empty apart from
                    // its divider.
                    if (data is WidgetLoadState.Data) {
                        val result = data.value
                        if (result is FdpWidgetResult.Success && result.isInlineBanner()) {
                            FdpWidget(fdpWidgetData = result)
                        }
                    }
                }

                else -> Unit
            }
        }
    }
}
