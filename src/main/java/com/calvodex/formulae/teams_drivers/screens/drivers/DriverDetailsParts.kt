package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common.base.toolbar.navigationToolbarWithToggles
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.utils.hiltViewModel
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriverStatsContent
import com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriverStatsScreen
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity

// The names DriverDetailsScreenKt uses for the driver detail view model's effects and pieces.

val DriversAction.FollowClick.messageId: Int
    get() = if (isAdded) R.string.follow_snackbar_text else R.string.unfollow_snackbar_text
val DriversAction.FavouriteClick.messageId: Int
    get() = if (isAdded) R.string.favourite_snackbar_text else R.string.unfavourite_snackbar_text

/** An options sheet item: its title, icon and the event it sends. */
fun ModalBottomSheetItem(title: String, iconId: Int, event: ViewModelEvent) =
    com.calvodex.formulae.common.model.ModalBottomSheetItem(title, iconId, event)

/** Turns a clicked tab index into OnTabClicked (the view model then moves the pager). */
class DriverTabClickAdapter(private val onEvent: (DriverDetailsEvent) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) = onEvent(DriverDetailsEvent.OnTabClicked(index))
}

/** The driver detail toolbar: back, share, and the follow toggle (which may open the options sheet). */
@Composable
fun DriverDetailsTopBar(screenState: DriverDetailsScreenState, onEvent: (DriverDetailsEvent) -> Unit) =
    navigationToolbarWithToggles(
        ofResource(R.string.drivers_team_header),
        favouriteEnabled = screenState.isFollowEnable,
        showNavigation = true,
        isFavourite = screenState.following || screenState.isFavourite,
        onNavigationClick = remember(onEvent) { OnRetryClick(onEvent) },
        onActionClick = remember(onEvent) { OnShareClick(onEvent) },
        onFavouriteChange = FollowToggleHandler(screenState, onEvent),
    )

/** The body under the toolbar: loading skeleton, error, or the driver with its tabs. */
@Composable
fun DriverDetailsScaffoldBody(
    screenState: DriverDetailsScreenState,
    contentHandler: (DriverDetailsEvent) -> Unit,
    pagerState: ResizablePagerState,
) {
    val tabHeight by rememberUpdatedState(40.dp)
    // Loading hides any error, an error hides the details; with neither, an Unknown error shows.
    when {
        screenState.isLoading -> DriverDetailsLoadingSkeleton(Modifier, tabHeight.value)
        screenState.error != null -> DriverDetailsActionButton(Modifier, screenState.error, contentHandler)
        screenState.content != null -> DriverDetailsContent(
            Modifier, screenState.content, screenState.currentTabIndex, screenState.tabList, tabHeight.value,
            screenState.articles, screenState.videos, contentHandler, pagerState,
        )
        else -> DriverDetailsActionButton(Modifier, ErrorType.Unknown, contentHandler)
    }
}

/** One page of the driver detail pager. */
@Composable
fun DriverDetailsTabContent(
    tabs: List<DriverDetailsTab>,
    articles: ContentSource<ArticleEntity>,
    videos: ContentSource<VideoEntity>,
    stats: DetailedDriverEntity,
    page: Int,
) {
    remember(tabs, stats, videos, articles) { DriverTabsContent(tabs, stats, videos, articles) }(page)
}
