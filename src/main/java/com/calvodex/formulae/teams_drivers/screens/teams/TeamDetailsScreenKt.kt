/*
 * Builds the team details screen. TeamDetailsScreen collects the view model's state, remembers the
 * pager, scaffold and sheet states, and turns each effect from model.effects into navigation,
 * sharing, a snackbar, showing or hiding the sheet, or a pager scroll. A LaunchedEffect feeds
 * pager page changes back as OnTabSelected and restarts whenever the loading flag flips.
 * TeamDetailsBottomSheet wraps TeamDetailsScaffold in a modal sheet holding the action menu, and
 * the scaffold body is a placeholder column while state.content is null. User input returns as
 * TeamsEvent values through one onEvent callback, model::setAction.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common.base.components.pagerstate.rememberPagerState
import com.calvodex.formulae.common.base.components.tabbar.TabBar
import com.calvodex.formulae.common.base.components.tabbar.TabBarPlaceholder
import com.calvodex.formulae.common.base.components.tabbar.TabHeightValues
import com.calvodex.formulae.common.base.components.tabbar.TeamsStandings
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalModalNavigator
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.items.ActionMenu
import com.calvodex.formulae.common.model.ModalBottomSheetItem
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.hiltViewModel
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamStatsTabScreen
import com.calvodex.formulae.teams_drivers_common.components.TeamHeader
import com.calvodex.formulae.teams_drivers_common.components.TeamHeaderPlaceholder
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.teams_drivers_common.components.hex
import com.calvodex.formulae.teams_drivers_common.components.teamColor

/**
 * The scaffold, sheet and pager states are created here and passed down, so the effect handler and
 * the child composables act on the same instances.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamDetailsScreen(model: TeamDetailsViewModel = hiltViewModel()) {
    // stateHolder is kept as a State object besides the delegated state, because
    // FollowedStateCollector reads stateHolder.value inside a long-running collect and so sees the
    // latest loading flag.
    val stateHolder = model.stateFlow.collectAsState()
    val state by stateHolder
    // Example: if loading is true and the user swipes to page 1, the collector drops it; when
    // isLoading turns false the effect restarts, snapshotFlow emits 1 at once, and
    // OnTabSelected(1) is sent then.
    val pagerState = rememberPagerState(state.currentTabIndex)
    val context = LocalContext.current
    val navigator = context.toNavigator()
    val navController = LocalMainNavController.current
    val modalNavigator = LocalModalNavigator.current
    // Runs on every recomposition of this function, not inside an effect, so the status bar is set
    // to AppColors.White each time.
    rememberSystemUiController().setStatusBarColor(AppColors.White)
    val scaffoldState = rememberScaffoldState()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    val signInLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let {
            // A result with no Intent, or without the sign_in_success extra, is treated as false
            // and sends nothing.
            if (it.getBooleanExtra("sign_in_success", false)) {
                model.setAction(TeamsEvent.OnLoadMore)
            }
        }
    }

    // The block has a CoroutineScope receiver, so each snackbar, sheet and pager animation is
    // launched and the when does not wait; showSnackbar suspends until the snackbar is dismissed.
    HandleEffects(model.effects) {
        when (it) {
            // RetryClick leaves the screen by popping the main nav controller's back stack.
            TeamsEvent2.RetryClick -> navController.popBackStack()
            is TeamsEvent2.Share -> navigator.shareText("", it.shareUrl)
            is TeamsEvent2.FollowClick -> {
                launch {
                    scaffoldState.snackbarHostState.showSnackbar(context.getString(it.messageRes))
                }
            }

            is TeamsEvent2.FavouriteClick -> {
                launch {
                    scaffoldState.snackbarHostState.showSnackbar(context.getString(it.messageRes))
                }
            }

            TeamsEvent2.ScreenOpen -> {
                // Opens the SSO welcome modal with WelcomeModalData(true) and hands it
                // signInLauncher, so the modal's result reaches the callback declared above.
                modalNavigator.navigateForResult(
                    SsoWelcomeModalDestination(
                        SsoWelcomeModalDestination.WelcomeModalData(true)
                    ),
                    signInLauncher
                )
            }

            // BackClick shows the sheet and ScrollReset hides it; nowhere else in this file calls
            // show or hide.
            TeamsEvent2.BackClick -> {
                launch { sheetState.show() }
            }

            TeamsEvent2.ScrollReset -> {
                launch { sheetState.hide() }
            }

            is TeamsEvent2.TabClicked -> {
                // When not loading, the page change this animation causes is reported back through
                // the LaunchedEffect below.
                launch { pagerState.animateScrollToPage(it.index) }
            }

            null -> Unit
        }
    }

    // Reports the current pager page to the view model while not loading
    LaunchedEffect(key1 = pagerState, key2 = state.isLoading, block = {
        snapshotFlow(PageIndexProvider(pagerState)).collect(FollowedStateCollector(model, stateHolder))
    })

    TeamDetailsBottomSheet(
        state = state,
        scaffoldState = scaffoldState,
        sheetState = sheetState,
        onEvent = model::setAction,
        pagerState = pagerState
    )
}

/**
 * The sheet and the screen behind it get the same state and onEvent, so menu items and scaffold
 * content act on one model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamDetailsBottomSheet(
    state: TeamDetailsScreenState,
    scaffoldState: ScaffoldState,
    sheetState: ModalBottomSheetState,
    onEvent: (TeamsEvent) -> Unit,
    pagerState: ResizablePagerState
) {
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            BottomSheetContent(state = state, onEvent = onEvent)
        },
        content = {
            TeamDetailsScaffold(
                state = state,
                scaffoldState = scaffoldState,
                onEvent = onEvent,
                pagerState = pagerState
            )
        }
    )
}

@Composable
fun FollowButton(
    modifier: Modifier,
    error: ErrorType,
    onEvent: (TeamsEvent) -> Unit
) {
    // remember(onEvent) keeps one retry lambda, which sends TeamsEvent.OnRetryClick, until onEvent
    // changes, so recomposition does not hand ErrorView a new instance each time.
    ErrorView(
        error,
        modifier,
        onRetry = remember(onEvent) { { onEvent(TeamsEvent.OnRetryClick) } },
    )
}

@Composable
fun TeamTabsBar(
    modifier: Modifier,
    height: Float
) {
    // This is the layout shown while content is null. It follows the same order as
    // TeamDetailsContent: divider, header, tab bar, then a divider shifted up.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Divider(color = AppColors.Surface)

        TeamHeaderPlaceholder()

        // TabHeightValues(height, 2) is built as in TeamDetailsContent's TabBar, so with the 40 dp
        // height from TeamDetailsScaffold both get TabHeightValues(40f, 2).
        TabBarPlaceholder(
            TabHeightValues(height, 2),
            backgroundColor = AppColors.White
        )

        // The one dp upward offset makes this divider overlap the bottom edge of the tab bar above
        // it.
        Divider(
            modifier = Modifier.offset(y = (-1).dp),
            color = AppColors.Surface
        )

        // TeamStatsTabScreen is shown with no arguments where the loaded layout has the
        // TeamsStandings pager.
        TeamStatsTabScreen()
    }
}

/**
 * Uses TeamInfoHeader as the top bar and a SnackbarHost bound to scaffoldState, which
 * TeamDetailsScreen uses for follow and favourite messages.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamDetailsScaffold(
    state: TeamDetailsScreenState,
    scaffoldState: ScaffoldState,
    onEvent: (TeamsEvent) -> Unit,
    pagerState: ResizablePagerState
) {
    // The height is a fixed 40 dp; headerHeight.value is that Dp, and .value on it is the float
    // 40f passed to both layouts.
    val headerHeight = rememberUpdatedState(40.dp)
    // remember compares state.tabList by equals, so a new derived state is made only when the list
    // changes, and tabs.value yields the list captured then.
    val tabs = remember(state.tabList) {
        derivedStateOf { state.tabList }
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TeamInfoHeader(
                state = state,
                onEvent = onEvent
            )
        },
        snackbarHost = { SnackbarHost(it) },
        content = { scaffoldInsets ->
            val detail = state.content
            if (detail == null) {
                // Both branches apply scaffoldInsets as padding so the body sits clear of the top
                // bar.
                TeamTabsBar(
                    modifier = Modifier.padding(scaffoldInsets),
                    height = headerHeight.value.value
                )
            } else {
                // detail is the non-null content, so TeamDetailsContent reads header and team
                // colour data without null checks.
                TeamDetailsContent(
                    modifier = Modifier.padding(scaffoldInsets),
                    detail = detail,
                    pageIndex = state.currentTabIndex,
                    tabList = tabs.value,
                    height = headerHeight.value.value,
                    newsSource = state.videos,
                    articlesSource = state.articles,
                    onEvent = onEvent,
                    pagerState = pagerState
                )
            }
        }
    )
}

/**
 * The list is rebuilt on each composition and always has two or three items. For example,
 * userHasNoFavourite true with followed and favourite both false gives favourite, follow, cancel.
 */
@Composable
fun BottomSheetContent(state: TeamDetailsScreenState, onEvent: (TeamsEvent) -> Unit) {

    val actions: MutableList<ModalBottomSheetItem> = mutableListOf()

    // The favourite item appears only when userHasNoFavourite is true and following is false; it
    // sends TeamsEvent.OnPageLoaded.
    if (state.userHasNoFavourite && !state.following) {
        actions.add(
            ModalBottomSheetItem(
                text = stringResource(id = R.string.favourite_team_text),
                icon = R.drawable.ic_favourite_star,
                action = TeamsEvent.OnPageLoaded
            )
        )
    }

    // A favourite gets the remove item, which sends TeamsEvent.OnScrollEnd, in place of the follow
    // toggle.
    if (state.isFavourite) {
        actions.add(
            ModalBottomSheetItem(
                text = stringResource(id = R.string.bottom_sheet_remove_favorite),
                icon = R.drawable.ic_favourite_star_empty,
                action = TeamsEvent.OnScrollEnd
            )
        )
    } else {
        // Text, icon and event all switch on state.following, and the event carries its negation:
        // following true gives unfollow, ic_less and OnFollowClick(false).
        actions.add(
            ModalBottomSheetItem(
                text = stringResource(
                    if (state.following)
                        R.string.unfollow
                    else
                        R.string.followed_driver_text
                ),
                icon = if (state.following)
                    R.drawable.ic_less
                else
                    R.drawable.ic_add,
                action = if (state.following)
                    TeamsEvent.OnFollowClick(false)
                else
                    TeamsEvent.OnFollowClick(true)
            )
        )
    }

    // Cancel is always the last item and sends TeamsEvent.OnErrorDismissed.
    actions.add(
        ModalBottomSheetItem(
            text = stringResource(id = R.string.bottom_sheet_cancel),
            icon = R.drawable.ic_close,
            action = TeamsEvent.OnErrorDismissed
        )
    )

    // The title is empty while content is null. The unfollow title is used only when the team
    // is followed and not a favourite.
    val titleText = state.content?.let { team ->
        stringResource(
            if (state.following && !state.isFavourite) {
                R.string.bottom_sheet_title_unfollow
            } else {
                R.string.bottom_sheet_title_add
            },
            team.name
        )
    } ?: ""

    // The cast to TeamsEvent holds because every item added above carries a TeamsEvent action;
    // remember(onEvent) keeps one click lambda until onEvent changes.
    ActionMenu(
        title = titleText,
        actions = actions,
        onMenuItemClicked = remember(onEvent) { { action -> onEvent(action as TeamsEvent) } }
    )
}

/**
 * Lays out the loaded screen in one vertically scrolling column, so the header, tab bar and pager
 * scroll together.
 */
@Composable
fun TeamDetailsContent(
    modifier: Modifier,
    detail: DetailedTeamEntity,
    pageIndex: Int,
    tabList: List<TeamDetailsTab>,
    height: Float,
    newsSource: ContentSource<VideoEntity>,
    articlesSource: ContentSource<ArticleEntity>,
    onEvent: (TeamsEvent) -> Unit,
    pagerState: ResizablePagerState,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Divider(color = AppColors.Surface)

        // Team Info
        TeamHeader(detail = detail)

        // currentPageIndex is the model's currentTabIndex while pagerState is the live pager, so
        // TabBar receives both; the tab text colour is parsed from the team's hex colour.
        TabBar(
            height = TabHeightValues(height, 2),
            tabList = tabList,
            currentPageIndex = pageIndex,
            pagerState = pagerState,
            tabSelectedBG = AppColors.White,
            tabTextColor = hexToColor(detail.teamColor.hex),
            indicatorColor = AppColors.DarkBlue,
            labelTextColor = AppColors.DarkBlue,
            onTabClicked = remember(onEvent) { TabIndexAction(onEvent) }
        )

        Divider(
            modifier = Modifier.offset(y = (-1).dp),
            color = AppColors.Surface
        )

        // tabList[page] requires every page index TeamsStandings passes to be below tabList.size;
        // iconTextList is the same list.
        TeamsStandings(
            modifier = Modifier.fillMaxWidth(),
            pagerState = pagerState,
            iconTextList = tabList
        ) { page ->
            TeamTabContent(tabList[page], detail, newsSource, articlesSource)
        }
    }
}

/**
 * This turns a clicked tab index into OnTabClicked. It is remembered per onEvent in
 * TabIndexAction's caller.
 */
class TabIndexAction(private val onEventAction: (TeamsEvent) -> Unit) :
    ((Int) -> Unit) {
    /**
     * This class does not move the pager itself; in TeamDetailsScreen the pager is moved by the
     * TeamsEvent2.TabClicked effect.
     */
    override fun invoke(tabIndex: Int) {
        onEventAction(TeamsEvent.OnTabClicked(tabIndex))
    }
}
