package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common.utils.composableCall

// The lowered calls (explicit composer and change flags) that the team detail screen's restart
// lambdas make, run through the composables of the screen.

fun BottomSheetContent(state: TeamDetailsScreenState, onEvent: (TeamsEvent) -> Unit, composer: Composer, changed: Int) =
    composableCall { BottomSheetContent(state, onEvent) }(composer, changed)

fun TeamDetailsScaffold(
    state: TeamDetailsScreenState, scaffoldState: ScaffoldState, onEvent: (TeamsEvent) -> Unit, pagerState: ResizablePagerState,
    composer: Composer, changed: Int,
) = composableCall { TeamDetailsScaffold(state, scaffoldState, onEvent, pagerState) }(composer, changed)

/** The teams list's loading rows (the preview's placeholder). */
@androidx.compose.runtime.Composable
fun TeamsListPlaceholder(modifier: androidx.compose.ui.Modifier, count: Int) = LoadingList()

/**
 * The lowered call of the team detail toolbar (older parameter names): back, share and the follow
 * toggle, as [TeamInfoHeader] shows them.
 */
fun navigationToolbarWithToggles(
    title: com.calvodex.formulae.common.utils.UiText, modifier: androidx.compose.ui.Modifier?, elevation: Float, navigationIcon: Int,
    actionIcon: Int, backgroundColor: Long, contentColor: Long, isFollowEnable: Boolean, isSuccessful: Boolean, isFollowing: Boolean,
    isFavourite: Boolean, onBackClick: () -> Unit, onShareClick: () -> Unit, onFollowingClick: (Boolean) -> Unit,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composableCall {
    com.calvodex.formulae.common.base.toolbar.navigationToolbarWithToggles(
        title,
        favouriteEnabled = isFollowEnable,
        showNavigation = true,
        isFavourite = isFollowing || isFavourite,
        onNavigationClick = onBackClick,
        onActionClick = onShareClick,
        onFavouriteChange = onFollowingClick,
    )
}(composer, changed)

/** The lowered call of [TeamDetailsContent] (older parameter names). */
fun TeamDetailsContent(
    modifier: androidx.compose.ui.Modifier, team: com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity, selectedTab: Int,
    tabs: List<TeamDetailsTab>, contentPadding: Float,
    newsResource: com.calvodex.formulae.common_domain.entity.ContentSource<com.calvodex.formulae.cms_domain.entity.VideoEntity>,
    articlesResource: com.calvodex.formulae.common_domain.entity.ContentSource<com.calvodex.formulae.cms_domain.entity.ArticleEntity>,
    onEvent: (TeamsEvent) -> Unit, pagerState: ResizablePagerState, composer: Composer, changed: Int,
) = composableCall {
    TeamDetailsContent(modifier, team, selectedTab, tabs, contentPadding, newsResource, articlesResource, onEvent, pagerState)
}(composer, changed)
