/*
 * Shows a screen with two tabs, drivers and teams, each holding a following list, plus a Save
 * button. EditFollowingScreen collects the EditFollowingViewModel state and turns its one-shot
 * events into back navigation, pager scrolling, a sign-in modal, snackbars and list refreshes. It
 * also sends pager page changes back to the view model as TabSelected actions. Two remembered
 * ScreenCallbacks objects are shared by the screen and the list pages: the screen fills in their
 * lambdas, passes them down, and reads them when saving or refreshing. EditFollowingScaffold and
 * EditFollowingContent keep no state of their own and report user input only through onAction.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon as AppButton
import com.calvodex.formulae.common.base.components.StringText as AppText
import com.calvodex.formulae.common.base.components.tabbar.TabBarHorizontalLayout
import com.calvodex.formulae.common.base.components.tabbar.TabHeightValues
import com.calvodex.formulae.common.base.components.tabbar.TabBarAccompanistRow as TabRow
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator as FeatureNavigatorLocal
import com.calvodex.formulae.common.base.compositions.LocalMainNavController as MainNavControllerLocal
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator as ModalNavigatorLocal
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar as Toolbar
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversRoute
import com.calvodex.formulae.common_resources.theme.AppColors.Black
import com.calvodex.formulae.common_resources.theme.AppColors.Blue
import com.calvodex.formulae.common_resources.theme.FontFamilies.FeSansMini as BodyFontFamily
import com.calvodex.formulae.common_resources.theme.AppColors.DarkBlue
import com.calvodex.formulae.common_resources.theme.AppColors.Grey
import com.calvodex.formulae.common_resources.theme.AppColors.Surface
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination
import com.calvodex.formulae.teams_drivers.screens.TeamsDriversTab
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingDriversViewModel
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingListEvent
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingListScreen
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingTeamsViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun EditFollowingScreen(
    viewModel: EditFollowingViewModel = run {
        // checkNotNull throws IllegalStateException with this message when no owner is in
        // composition, so the screen cannot run outside a ViewModelStoreOwner.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The factory builds the instance only on the first request; later compositions with the
        // same owner get the instance already stored for this class.
        androidx.lifecycle.viewmodel.compose.viewModel(
            viewModelStoreOwner = owner,
            factory = createHiltViewModelFactory(owner),
        )
    },
    shouldReload: Boolean = false,
) {
    val navController = MainNavControllerLocal.current
    val modalNavigator = ModalNavigatorLocal.current
    val featureNavigator = FeatureNavigatorLocal.current
    val screenState by viewModel.stateFlow.collectAsState()

    // initialPage is read only when the pager state is first remembered, so later changes to
    // currentTabIndex do not move the pager; the pager is moved by the OnTabClicked handler below.
    val pagerState: PagerState = rememberPagerState(initialPage = screenState.currentTabIndex)

    val systemUiController = rememberSystemUiController()
    // This runs on every recomposition, not inside an effect, so the status bar is set back to
    // Black each time the screen recomposes.
    systemUiController.setStatusBarColor(Black)
    val scaffoldState = rememberScaffoldState()

    // remember keeps the same two objects across recompositions, so the lambdas assigned below and
    // the reads in the effect handler always refer to the same instances.
    val driversCallbacks = remember { ScreenCallbacks() }
    val teamsCallbacks = remember { ScreenCallbacks() }

    // Wire up callbacks to enable/disable save button
    driversCallbacks.onFavouriteChanged = { enabled ->
        viewModel.setAction(EditFollowingAction.SetSaveEnabled(enabled))
    }
    // Both callbacks are reassigned on every recomposition, so they always capture the current
    // viewModel.
    teamsCallbacks.onFavouriteChanged = { enabled ->
        viewModel.setAction(EditFollowingAction.SetSaveEnabled(enabled))
    }
    // The pager composes only the page shown, so each list's provider and refresh are wired here
    // too, from the view model its page uses: a page never shown still gives its selections.
    val listsOwner = checkNotNull(LocalViewModelStoreOwner.current)
    // With the same owner and no key, viewModel returns the instance already stored for each
    // class, so these are the list view models whose state the providers read.
    listOf(
        driversCallbacks to viewModel<FollowingDriversViewModel>(viewModelStoreOwner = listsOwner, factory = createHiltViewModelFactory(listsOwner)),
        teamsCallbacks to viewModel<FollowingTeamsViewModel>(viewModelStoreOwner = listsOwner, factory = createHiltViewModelFactory(listsOwner)),
    ).forEach { (callbacks, list) ->
        callbacks.driversProvider = { list.state.data.filter { it.selected }.map { SelectionDataEntity(it.data.id, it.data.tla, it.data.isFavourite) } }
        // A refresh sends DismissEvent to the list view model that is paired with these callbacks.
        callbacks.onRefresh = { list.setAction(FollowingListEvent.DismissEvent) }
    }

    // OnReloadView is sent on every resume, including the first one, and carries the same
    // shouldReload flag each time, so the view model decides whether to reload.
    HandleLifeCycle(
        onResumeAction = {
            viewModel.setAction(EditFollowingAction.OnReloadView(shouldReload))
        },
    )

    // Register sign-in result launcher
    val signInLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        result.data?.let { data ->
            viewModel.setAction(
                EditFollowingAction.SignInResult(data.getBooleanExtra("sign_in_success", false)),
            )
        }
    }

    // The handler body has a coroutine scope as its receiver, as the launch calls show, so slow
    // work can be started without blocking later events.
    com.calvodex.formulae.common.utils.HandleEffects(viewModel.effects) { event ->
        when (event) {
            EditFollowingEvent.OnBack -> {
                // This pops the main nav controller, leaving the edit screen.
                navController.popBackStack()
            }

            is EditFollowingEvent.OnTabClicked -> {
                // The animation runs in its own coroutine; when the page settles, the new
                // currentPage reaches the view model through the snapshotFlow below as
                // TabSelected.
                launch { pagerState.animateScrollToPage(event.index) }
            }

            // Both providers are read here even if one tab was never shown. The teams callbacks
            // also use the field named driversProvider, and their result is passed as the second
            // argument.
            EditFollowingEvent.OnDismiss -> {
                // Save the favourites selected on both lists
                val driverIds = driversCallbacks.driversProvider()
                // This list holds the team selections even though the field is named
                // driversProvider.
                val teamIds = teamsCallbacks.driversProvider()
                viewModel.setAction(
                    EditFollowingAction.UpdateFavFollowings(
                        driverIds,
                        teamIds,
                    ),
                )
            }

            // The result returns through signInLauncher: a result without data is ignored, and a
            // missing sign_in_success extra counts as false.
            EditFollowingEvent.OnSave -> {
                // Show sign-in modal
                modalNavigator.launchModal(
                    SsoWelcomeModalDestination(
                        SsoWelcomeModalDestination.WelcomeModalData(true),
                    ),
                    signInLauncher,
                )
            }

            // This sends DismissEvent to both list view models, whichever tab is showing.
            EditFollowingEvent.OnClose -> {
                // Refresh both lists
                driversCallbacks.onRefresh()
                teamsCallbacks.onRefresh()
            }

            is EditFollowingEvent.OnEditFavouriteClick -> {
                // isDriverSection is passed as the string "true" or "false" route argument.
                featureNavigator.navigate(
                    TeamsDriversRoute.EditFavourite(event.isDriverSection.toString()),
                    false,
                )
            }

            EditFollowingEvent.OnRetry -> {
                // showSnackbar suspends until the snackbar is dismissed, so it is launched to keep
                // the handler free; the snackbar's look comes from EditFollowingSnackbarHost built
                // from the screen state.
                launch { scaffoldState.snackbarHostState.showSnackbar(message = "") }
            }

            // The effects stream may hold null, which is ignored.
            null -> Unit
        }
    }

    // Keyed on pagerState, this collector starts once and restarts only if a new pager state
    // object is passed.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page on start and on each change; distinctUntilChanged
        // stops repeats, so a swipe from page 0 to page 1 sends TabSelected(1) once.
        snapshotFlow {
            pagerState.currentPage
        }.distinctUntilChanged()
            .collect { page ->
                viewModel.setAction(EditFollowingAction.TabSelected(page))
            }
    }

    // Passing setAction as a method reference keeps the scaffold and content free of any view
    // model.
    EditFollowingScaffold(
        state = screenState,
        scaffoldState = scaffoldState,
        onAction = viewModel::setAction,
        pagerState = pagerState,
        driversCallbacks = driversCallbacks,
        teamsCallbacks = teamsCallbacks,
    )
}


@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun EditFollowingScaffold(
    state: EditFollowingScreenState,
    scaffoldState: ScaffoldState,
    onAction: (EditFollowingAction) -> Unit,
    pagerState: PagerState,
    driversCallbacks: ScreenCallbacks,
    teamsCallbacks: ScreenCallbacks,
) {
    // The back arrow sends ConfirmClick rather than popping the stack, so leaving the screen is
    // decided by the view model's OnBack event.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            Toolbar(
                title = (if (state.hasFollowing) R.string.your_team_and_driver_text else R.string.following_drivers_team_logout_header).ofResource(),
                onNavigationClick = {
                    onAction(EditFollowingAction.ConfirmClick)
                },
            )
        },
        snackbarHost = { hostState ->
            SnackbarHost(
                hostState = hostState,
                modifier = Modifier.padding(bottom = 64.dp),
                snackbar = { data -> EditFollowingSnackbarHost(state)(data, currentComposer, 0) },
            )
        },
        content = { paddingValues ->
            EditFollowingContent(
                modifier = Modifier.padding(paddingValues),
                state = state,
                onAction = onAction,
                pagerState = pagerState,
                driversCallbacks = driversCallbacks,
                teamsCallbacks = teamsCallbacks,
            )
        },
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun EditFollowingContent(
    modifier: Modifier,
    state: EditFollowingScreenState,
    onAction: (EditFollowingAction) -> Unit,
    pagerState: PagerState,
    driversCallbacks: ScreenCallbacks,
    teamsCallbacks: ScreenCallbacks,
) {
    // The 40.dp is fixed; TabHeightValues gets its float value, 40, together with 2.
    val tabHeightValue = rememberUpdatedState(40.dp)
    // The derived state is rebuilt when tabList changes and yields that same list, which feeds
    // both the tab row and the pager.
    val urlTitle by remember(state.tabList) { derivedStateOf { state.tabList } }

    Box(modifier = modifier.fillMaxSize()) {
        Column {
            // The description is shown only while the user follows nothing, matching the
            // logged-out title the toolbar picks.
            if (!state.hasFollowing) {
                AppText(
                    text = stringResource(R.string.following_drivers_team_description),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Grey,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = BodyFontFamily,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(lineHeight = 20.sp),
                )
            }
            // A tab click only sends TabClicked; the tab row does not scroll the pager itself.
            TabRow(
                tabHeights = TabHeightValues(tabHeightValue.value.value, 2),
                data = urlTitle,
                selectedTab = state.currentTabIndex,
                pagerState = pagerState,
                indicatorColor = Black,
                selectedContentColor = Blue,
                unselectedContentColor = DarkBlue,
                backgroundColor = DarkBlue,
                onTabClick = { index -> onAction(EditFollowingAction.TabClicked(index)) },
            )
            // The -1.dp offset draws the divider over the last pixel row of the tab bar.
            Divider(
                modifier = Modifier.offset(y = (-1).dp),
                color = Surface,
            )

            // scrollable is false; each page is built from its TeamsDriversTab value, and the
            // second lambda argument is unused.
            TabBarHorizontalLayout(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxSize(),
                scrollable = false,
                data = urlTitle,
                screenToLoad = { it, _ ->
                    FollowingListTab(it, driversCallbacks, teamsCallbacks) {
                        // A page's onBack is mapped to enabling Save, not to navigation.
                        onAction(EditFollowingAction.SetSaveEnabled(true))
                    }
                },
                pagerState = pagerState,
            )
        }

        // The button sits 16.dp from the bottom and is 40.dp tall, so it reaches 56.dp up, which
        // is why the snackbar host above is padded by 64.dp.
        AppButton(
            text = R.string.save_text.ofResource(),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter)
                .height(40.dp)
                .width(150.dp),
            enabled = state.isSaveEnable,
            backgroundColor = Black,
            contentColor = Blue,
            onClick = {
                onAction(
                    EditFollowingAction.DismissClick,
                )
            },
        )
    }
}

/**
 * Each tab gets its own view model and callbacks; both pages allow unfollowing, pass true for
 * isSaveEnable, and route onBack to onAction.
 */
@Composable
internal fun FollowingListTab(
    tab: TeamsDriversTab,
    driversCallbacks: ScreenCallbacks,
    teamsCallbacks: ScreenCallbacks,
    onAction: () -> Unit,
) {
    when (tab) {
        TeamsDriversTab.DriversTab -> {
            val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            // This uses the owner current inside the page, with the same factory the screen uses
            // for its own lookups.
            val driversViewModel: FollowingDriversViewModel = viewModel(
                viewModelStoreOwner = owner,
                factory = createHiltViewModelFactory(owner),
            )
            FollowingListScreen(
                teamsDriversSelectionInfo = driversCallbacks,
                viewModel = driversViewModel,
                isSaveEnable = true,
                allowUnfollow = true,
                onBack = onAction,
            )
        }
        TeamsDriversTab.TeamsTab -> {
            val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            // This mirrors the drivers branch, with the teams view model and teamsCallbacks.
            val teamsViewModel: FollowingTeamsViewModel = viewModel(
                viewModelStoreOwner = owner,
                factory = createHiltViewModelFactory(owner),
            )
            FollowingListScreen(
                teamsDriversSelectionInfo = teamsCallbacks,
                viewModel = teamsViewModel,
                isSaveEnable = true,
                allowUnfollow = true,
                onBack = onAction,
            )
        }
    }
}
