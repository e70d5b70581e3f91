/*
 * Wraps a call to DriverDetailsContent in an object shaped as a (Composer?, Int) function, holding
 * every argument plus a changed mask. When invoked with a composer, it repeats the call with the
 * same stored values, so the content can be drawn again without its caller running.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity

// Re-runs DriverDetailsContent with the captured arguments when its scope recomposes.
internal class DriversScreenLambda(val modifier: Modifier,
                                   val team: DetailedDriverEntity,
                                   val tabIndex: Int,
                                   val tabs: List<DriverDetailsTab>,
                                   val offset: Float,
                                   val videos: ContentSource<VideoEntity>,
                                   val articles: ContentSource<ArticleEntity>,
                                   val onEvent: (DriverDetailsEvent) -> Unit,
                                   val pagerState: ResizablePagerState,
                                   val changed: Int) :
    (Composer?, Int) -> Unit {
    /**
     * All arguments except the last two are named; the composer and the mask go by position. The
     * composer is forwarded as given. The mask is the one captured at construction with bit 0 set,
     * so a stored 0x6 becomes 0x7 and 0x1 stays 0x1.
     */
    override fun invoke(composer: Composer?, changedA: Int) {
        DriverDetailsContent(modifier = modifier,
                             team = team,
                             tabIndex = tabIndex,
                             tabs = tabs,
                             offset = offset,
                             videos = videos,
                             articles = articles,
                             onEvent = onEvent,
                             pagerState = pagerState,
                             composer,
                             changed or 0x1)

    }

}
