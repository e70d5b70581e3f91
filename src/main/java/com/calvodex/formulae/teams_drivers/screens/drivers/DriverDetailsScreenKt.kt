/*
 * Builds the driver details screen as a modal bottom sheet holding an action menu, laid over a
 * scaffold with a top bar, a body and a snackbar host. DriverDetailsScreen collects the view
 * model's state and passes setAction down as the single event handler for every child composable.
 * It also turns the view model's one-off DriversAction effects into navigation, sharing,
 * snackbars, a sign-in modal and showing or hiding the sheet. The tab row and the pager share one
 * ResizablePagerState created at the top. Tab clicks reach the pager through a TabClicked effect,
 * and page changes flow back to the view model through snapshotFlow and
 * DriverDetailsScrollCollector. Loading-skeleton, error-view and loaded-content layouts are also
 * defined here, and all of them route events through adapters to the same handler.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common.base.components.pagerstate.rememberPagerState
import com.calvodex.formulae.common.base.components.tabbar.TabBarLazyRow
import com.calvodex.formulae.common.base.components.tabbar.TabBarPagerStateRow
import com.calvodex.formulae.common.base.components.tabbar.TabBarResizableHorizontalPager
import com.calvodex.formulae.common.base.components.tabbar.TabHeightValues
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.items.ActionMenu
import com.calvodex.formulae.common.model.ModalBottomSheetItem
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination
import com.calvodex.formulae.teams_drivers_common.components.DriverDetailsHeader
import com.calvodex.formulae.teams_drivers_common.components.PlaceholderDriverDetails
import com.calvodex.formulae.teams_drivers_common.components.PlaceholderRow
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.teams_drivers_common.components.hexToColor

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

/**
 * Entry composable: wires the view model's state and effects and the sign-in result launcher, then
 * leaves all drawing to DriverDetailsBottomSheet.
 */
@ExperimentalFoundationApi
@OptIn(ExperimentalMaterialApi::class)
@Suppress("kotlin:S138")
@Composable
fun DriverDetailsScreen(
    viewModel: DriverDetailsViewModel = run {
        // The default view model comes from the composition's ViewModelStoreOwner; checkNotNull
        // throws IllegalStateException with this message when none is provided, so the screen must
        // be hosted under such an owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // viewModel returns the instance already stored for this owner if there is one, so
        // recompositions reuse it and the Hilt factory is only used when it is first created.
        viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = createHiltViewModelFactory(viewModelStoreOwner)
        )
    }
) {
    // Kept as a State rather than its value, so DriverDetailsScrollCollector reads the newest
    // state when each page index arrives rather than the value captured when the effect started.
    val screenState = viewModel.stateFlow.collectAsState()
    // The pager always starts on page 0.
    val pagerState = rememberPagerState(0)
    val intentNavigator = LocalIntentNavigator.current
    val localContext = LocalContext.current
    val externalNavigator = localContext.toNavigator()
    val mainNavController = LocalMainNavController.current
    val navigator = LocalFeatureNavigator.current
    val systemUiController: SystemUiController = rememberSystemUiController()
    // Called directly in composition, so it runs again on every recomposition of this function.
    systemUiController.setStatusBarColor(AppColors.White)
    val scaffoldState = rememberScaffoldState()
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Receives the result of the SSO welcome modal launched in the RetryClick branch. Only a
    // returned intent with sign_in_success = true dispatches OnLoginPrompt; a null intent or an
    // absent extra falls back to false and does nothing.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data?.getBooleanExtra("sign_in_success", false) == true) {
            viewModel.setAction(DriverDetailsEvent.OnLoginPrompt)
        }
    }
    // Each effect is handled in a receiver that provides launch, so suspending calls such as pager
    // animation, snackbars and sheet show/hide run in coroutines instead of blocking the handler.
    HandleEffects(viewModel.effects) { action ->
        when (action) {
            DriversAction.BackClick -> {
                mainNavController.popBackStack()
            }

            is DriversAction.TabClicked -> {
                // animateScrollToPage suspends until the animation ends; the page change it causes
                // is then picked up by the snapshotFlow below and reported back as OnTabSelected.
                launch {
                    pagerState.animateScrollToPage(action.index)
                }
            }

            is DriversAction.OpenSocialUrl -> {
                // Opens the URL in the web view modal with an empty title and the share option
                // enabled.
                intentNavigator.startModal(
                    destination = WebViewDestination.MainDestination(
                        DetailModalData(
                            title = "",
                            url = action.urlToOpen,
                            showShareOption = true
                        )
                    )
                )
            }

            is DriversAction.ShareDriver -> {
                externalNavigator.shareText(
                    title = "",
                    url = action.urlToShare
                )
            }

            is DriversAction.TeamClick -> {
                navigator.navigate(
                    TeamsDriversDestination.TeamDetail(
                        teamId = action.teamId
                    ),
                    false
                )
            }

            is DriversAction.TeammateClick -> {
                navigator.navigate(
                    TeamsDriversDestination.DriverDetail(
                        driverId = action.driverId
                    ),
                    false
                )
            }

            DriversAction.RetryClick -> {
                // Uses launchModal with launcher rather than startModal, so the modal's result
                // comes back to the launcher callback above.
                intentNavigator.launchModal(
                    destination = SsoWelcomeModalDestination(
                        SsoWelcomeModalDestination.WelcomeModalData(
                            dismissible = true,
                        ),
                    ),
                    launcher = launcher
                )
            }
            is DriversAction.FollowClick -> {
                launch {
                    // showSnackbar suspends until the snackbar is dismissed; messageId is resolved
                    // to text through the current context when the effect is handled.
                    scaffoldState.snackbarHostState.showSnackbar(
                        message = localContext.getString(action.messageId)
                    )
                }
            }

            is DriversAction.FavouriteClick -> {
                launch {
                    scaffoldState.snackbarHostState.showSnackbar(
                        message = localContext.getString(action.messageId)
                    )
                }
            }

            DriversAction.RefreshClick -> {
                launch {
                    // RefreshClick shows the sheet and CloseClick below hides it; both suspend
                    // while the sheet animates, which is why they run inside launch.
                    bottomSheetState.show()
                }
            }

            DriversAction.CloseClick -> {
                launch {
                    bottomSheetState.hide()
                }
            }

            // A null effect is ignored.
            null -> Unit
        }
    }
    // Keyed on isLoading, so the collection restarts when loading changes, and snapshotFlow emits
    // the current page first and then each distinct change. For example, while loading, page 0 is
    // emitted and dropped by the collector. When isLoading turns false the effect restarts, 0 is
    // emitted again and OnTabSelected(0) reaches the view model.
    LaunchedEffect(pagerState, screenState.value.isLoading) {
        snapshotFlow(DriverDetailsPagerStateProvider(pagerState))
            .collect(DriverDetailsScrollCollector(viewModel, screenState))
    }
    // The scaffold and sheet states passed here are the same objects the effect handlers above act
    // on, so snackbars and show/hide calls affect what is drawn.
    DriverDetailsBottomSheet(
        screenState = screenState.value,
        scaffoldState = scaffoldState,
        bottomSheetState = bottomSheetState,
        handle = viewModel::setAction,
        pagerState = pagerState,
    )
}

/**
 * Puts the action menu in the sheet and the scaffold underneath it; the sheet stays hidden until
 * bottomSheetState is shown, because it starts as Hidden.
 */
@ExperimentalFoundationApi
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DriverDetailsBottomSheet(
    screenState: DriverDetailsScreenState,
    scaffoldState: ScaffoldState,
    bottomSheetState: ModalBottomSheetState,
    handle: (DriverDetailsEvent) -> Unit,
    pagerState: ResizablePagerState
) {
    ModalBottomSheetLayout(
        sheetContent = {
            DriverDetailsSheetContent(
                screenState = screenState,
                contentHandler = handle,
            )
        },
        sheetState = bottomSheetState
    ) {
        DriverDetailsScaffold(
            screenState = screenState,
            scaffoldState = scaffoldState,
            contentHandler = handle,
            pagerState = pagerState
        )
    }
}

/**
 * Gives the scaffold a SnackbarHost, so snackbars shown through scaffoldState.snackbarHostState in
 * DriverDetailsScreen are drawn here.
 */
@ExperimentalFoundationApi
@Composable
fun DriverDetailsScaffold(
    screenState: DriverDetailsScreenState,
    scaffoldState: ScaffoldState,
    contentHandler: (DriverDetailsEvent) -> Unit,
    pagerState: ResizablePagerState
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            DriverDetailsTopBar(screenState, contentHandler)
        },
        snackbarHost = { SnackbarHost(it) }
    ) {
        DriverDetailsScaffoldBody(
            screenState = screenState,
            contentHandler = contentHandler,
            pagerState = pagerState
        )
    }
}

@Composable
fun DriverDetailsSheetContent(
    screenState: DriverDetailsScreenState,
    contentHandler: (DriverDetailsEvent) -> Unit
) {
    // The list is rebuilt from the current flags on every recomposition, and the cancel item is
    // always added last.
    val menuList = mutableListOf<ModalBottomSheetItem>()
    // Example: userHasNoFavourite = true, following = false and isFavourite = false give three
    // items: the favourite item, a follow item with ic_add and OnFollowClick(true), then cancel.
    if (screenState.userHasNoFavourite && !screenState.following) {
        menuList.add(
            ModalBottomSheetItem(
                title = stringResource(id = R.string.favourite_driver_text),
                iconId = R.drawable.ic_favourite_star,
                event = DriverDetailsEvent.OnRefresh
            )
        )
    }
    // A favourite driver gets only the remove-favourite item and no follow toggle. Otherwise the
    // toggle's event carries the negated flag, so following = true yields the unfollow text,
    // ic_less and OnFollowClick(false).
    if (screenState.isFavourite) {
        menuList.add(
            ModalBottomSheetItem(
                title = stringResource(id = R.string.bottom_sheet_remove_favorite),
                iconId = R.drawable.ic_favourite_star_empty,
                event = DriverDetailsEvent.OnViewAllArticles
            )
        )
    } else {
        menuList.add(
            ModalBottomSheetItem(
                title = stringResource(id = if (screenState.following) R.string.unfollow else R.string.followed_driver_text),
                iconId = if (screenState.following) R.drawable.ic_less else R.drawable.ic_add,
                event = DriverDetailsEvent.OnFollowClick(screenState.following.not())
            )
        )
    }
    menuList.add(
        ModalBottomSheetItem(
            title = stringResource(id = R.string.bottom_sheet_cancel),
            iconId = R.drawable.ic_close,
            event = DriverDetailsEvent.OnShare
        )
    )
    // Uses the unfollow title only when following is true and isFavourite is false, formatted with
    // the driver's full name; with no content loaded, orEmpty yields an empty title.
    val menuTitle = screenState.content?.let {
        stringResource(
            id = if (screenState.following && screenState.isFavourite.not()) R.string.bottom_sheet_title_unfollow else R.string.bottom_sheet_title_add,
            it.fullName
        )
    }.orEmpty()
    // Adapts ActionMenu's ViewModelEvent callback to contentHandler; it is remembered, so a new
    // adapter is only created when the handler instance changes.
    val contentHandlerAdapter: (ViewModelEvent) -> Unit =
        remember(contentHandler) { DriverEventAdapter(contentHandler) }
    ActionMenu(menuTitle, menuList, contentHandlerAdapter)
}

/**
 * Shows ErrorView for the given error type and routes its retry callback through
 * DriverDismissEventAdapter to contentHandler.
 */
@Composable
fun DriverDetailsActionButton(
    modifier: Modifier,
    entity: ErrorType,
    contentHandler: (DriverDetailsEvent) -> Unit
) {
    // The adapter is remembered per handler, so ErrorView receives a stable click lambda.
    val contentHandlerAdapter: () -> Unit = remember(contentHandler) { DriverDismissEventAdapter(contentHandler) }
    ErrorView(
        entity,
        modifier,
        onRetry = contentHandlerAdapter
    )
}

/**
 * Placeholder layout in the same order as DriverDetailsContent: a divider, a header placeholder, a
 * tab row with the same TabHeightValues, an offset divider, then a fixed count of 15 placeholder
 * rows.
 */
@Composable
fun DriverDetailsLoadingSkeleton(modifier: Modifier, screenHeight: Float) {
    Column(
        modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState())
    ) {
        Divider(color = AppColors.Surface)
        PlaceholderDriverDetails()
        TabBarLazyRow(tabHeights = TabHeightValues(screenHeight), backgroundColor = AppColors.White)
        // offset moves only the drawing up by 1 dp, so the divider is painted over the tab row's
        // last dp while its own slot in the column stays where it was.
        Divider(modifier = Modifier.offset(y = (-1).dp), color = AppColors.Surface)
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        ) {
            repeat(15) { PlaceholderRow() }
        }
    }
}

/**
 * Loaded-state layout: a vertically scrolling column with the driver header, the tab row and the
 * pager, all sending their events to contentHandler.
 */
@Suppress("kotlin:S3776")
@Composable
fun DriverDetailsContent(
    modifier: Modifier,
    entity: DetailedDriverEntity,
    selectedTabIndex: Int,
    tabs: List<DriverDetailsTab>,
    screenHeight: Float,
    articles: ContentSource<ArticleEntity>,
    videos: ContentSource<VideoEntity>,
    contentHandler: (DriverDetailsEvent) -> Unit,
    pagerState: ResizablePagerState
) {
    Column(
        modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState())
    ) {
        Divider(color = AppColors.Surface)
        // Unlike the remembered share and tab adapters, these two click adapters are created anew
        // on each recomposition; each wraps contentHandler together with the current entity.
        val teamClickEvent: () -> Unit = DriverDetailsClickAdapter(contentHandler, entity)
        val socialClickEvent: () -> Unit = DriverTeamClickAdapter(contentHandler, entity)
        val shareContent: (String) -> Unit = remember(contentHandler) { UrlOpenEventAdapter(contentHandler) }
        DriverDetailsHeader(
            driver = entity,
            openEntityPage = teamClickEvent,
            openSocialContent = socialClickEvent,
            shareDriver = shareContent
        )
        // The tab row and pager share pagerState, and selectedTab comes from screen state. Tab
        // clicks go through the adapter to contentHandler, and DriverDetailsScreen scrolls this
        // pagerState when the view model emits TabClicked; the indicator takes the team's primary
        // hex colour.
        TabBarPagerStateRow(
            tabHeights = TabHeightValues(screenHeight),
            data = tabs,
            selectedTab = selectedTabIndex,
            pagerState = pagerState,
            backgroundColor = AppColors.White,
            indicatorColor = entity.team.teamColorHex.primary.hexToColor(),
            unselectedContentColor = AppColors.DarkBlue,
            selectedContentColor = AppColors.DarkBlue,
            onTabClick = remember(contentHandler) { DriverTabClickAdapter(contentHandler) }
        )
        Divider(modifier = Modifier.offset(y = (-1).dp), color = AppColors.Surface)
        // The pager calls content with a page index and passes it on as page, together with every
        // tab, both content sources and the entity as stats.
        TabBarResizableHorizontalPager(
            modifier = Modifier.fillMaxSize(),
            pagerState = pagerState,
            data = tabs,
            content = {
                DriverDetailsTabContent(
                    tabs = tabs,
                    articles = articles,
                    videos = videos,
                    stats = entity,
                    page = it
                )
            },
        )
    }
}
