/*
 * Wraps a fixed set of arguments for TeamDetailsContent in an object that can be called as
 * (Composer, Int) -> Unit. Each call forwards the captured values together with the Composer it is
 * given.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity

/**
 * All inputs are fixed at construction, so passing different values takes a new instance.
 */
class TeamsScreenLambda(
    private val modifier: Modifier,
    private val team: DetailedTeamEntity,
    private val selectedTab: Int,
    private val tabs: List<TeamDetailsTab>,
    private val contentPadding: Float,
    private val newsResource: ContentSource<VideoEntity>,
    private val articlesResource: ContentSource<ArticleEntity>,
    private val onEvent: (TeamsEvent) -> Unit,
    private val pagerState: ResizablePagerState,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    // Re-invokes the content on recomposition with the force bit set
    override operator fun invoke(composer: Composer, changed: Int) {
        // The changed argument is not used. Instead, the captured changedFlags are passed with bit
        // 0 set, so 0b0100 becomes 0b0101, and an odd value stays the same.
        TeamDetailsContent(
            modifier = modifier,
            team = team,
            selectedTab = selectedTab,
            tabs = tabs,
            contentPadding = contentPadding,
            newsResource = newsResource,
            articlesResource = articlesResource,
            onEvent = onEvent,
            pagerState = pagerState,
            composer = composer,
            changed = changedFlags or 0x1
        )
    }
}
