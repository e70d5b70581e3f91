package com.calvodex.formulae.main

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent
import com.calvodex.formulae.analytics.AnalyticsProvider
import com.calvodex.formulae.analytics.utils.AnalyticsHelper
import com.calvodex.formulae.common.base.components.ConfirmationDialog
import com.calvodex.formulae.common.base.navigation.ActivityNavigator
import com.calvodex.formulae.common.base.navigation.BottomNavItem
import com.calvodex.formulae.common.base.navigation.FeatureNavigator
import com.calvodex.formulae.common.base.navigation.NavigationState
import com.calvodex.formulae.common.base.values.ItemIconValues
import com.calvodex.formulae.common.extensions.navigationContext
import com.calvodex.formulae.common.utils.ObserveAsEvents
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.common.utils.toUiText
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.AppTheme
import com.calvodex.formulae.deeplink_domain.entity.DeepLinkDestination
import com.calvodex.formulae.deeplink_domain.utils.DeepLinkParser
import com.calvodex.formulae.drivers_radio.navigation.DriverRadioNavigation
import com.calvodex.formulae.latest.navigation.LatestNavItem
import com.calvodex.formulae.live_hub.navigation.LiveHubNavigation
import com.calvodex.formulae.main.navigation.more.MoreNavItem
import com.calvodex.formulae.predictor.navigation.PredictorNavigation
import com.calvodex.formulae.races.navigation.RacesNavItem
import com.calvodex.formulae.standings.navigation.SessionResultsNavigation
import com.calvodex.formulae.standings.navigation.StandingsNavItem
import com.calvodex.formulae.video_hub.navigation.VideoHubNavItem
import com.calvodex.formulae.video_player.navigation.VideoGroupNavigation
import com.calvodex.formulae.video_player.navigation.VideoPlayerNavigation
import com.calvodex.formulae.webview.navigation.WebViewNavData
import com.calvodex.formulae.webview.navigation.WebViewNavigation
import com.torsano.Storyteller
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.ads.ClientAd
import com.torsano.sdk.compose.StorytellerComposeController
import com.torsano.ui.list.StorytellerDelegate
import com.torsano.ui.list.StorytellerListViewDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MainActivity :
    BaseActivity(),
    StorytellerDelegate, StorytellerListViewDelegate {
    @Inject
    lateinit var deeplinkHandler: DeepLinkParser

    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

    @Inject
    lateinit var commonData: ServiceUrls

    lateinit var storytellerController: StorytellerComposeController
    lateinit var navController: NavHostController
    override fun configureWebView(
        view: WebView,
        url: String?,
        favicon: Bitmap?,
    ) {
    }

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    val navigator: ActivityNavigator =
        ActivityNavigator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The original intent is kept here because setIntent below may replace it with one that
        // has no data, and the second parse further down still needs the original link.
        val deepLinkIntent = intent
        val destination = deeplinkHandler.parseDeepLink(intent?.dataString)
        val processedIntent =
            when (destination) {
                is DeepLinkDestination.MainNavDestination -> {
                    // Main navigation links keep their intent, but normalizeIntent is applied to
                    // it in place before it becomes the activity's intent.
                    intent.also { deeplinkHandler.normalizeIntent(it) }
                }
                is DeepLinkDestination.ContentDestination -> {
                    // Content links are opened after setup, so the activity itself starts without link data
                    val target = navigationContext()
                    Intent().apply {
                        setClassName(
                            target.context.applicationContext.packageName,
                            "com.calvodex.formulae.main.MainActivity",
                        )
                        data = null
                        // The package is set as well as the class name, so the replacement intent
                        // stays explicit and bound to this app.
                        setPackage(target.context.packageName)
                    }
                }
                else -> intent
            }
        // The intent is replaced before setContent, so anything that reads the activity's intent
        // while composing sees the processed one rather than the raw link.
        setIntent(processedIntent)
        // The controller is registered as a lifecycle observer before any composition uses it.
        storytellerController =
            StorytellerComposeController()
                .also { lifecycle.addObserver(it) }
        setContent {
            MainScreen()
        }
        val storyteller = Storyteller.Companion
        // Registered after setContent. Delegate callbacks such as userNavigatedToApp can reach
        // this activity from here on.
        storyteller.storytellerDelegate = this

        // This parses the original intent again, not the processed one, because for content links
        // the processed intent carries no data.
        val deeplink =
            deeplinkHandler
                .parseDeepLink(deepLinkIntent?.dataString)
        // Content links open through the activity navigator once the UI is set up. Any other link
        // is handed to Storyteller, but only if the SDK recognises it as its own.
        if (deeplink is DeepLinkDestination.ContentDestination) {
            handleDeeplink(deeplink)
        } else {
            deepLinkIntent?.data?.toString()?.let { url ->
                if (storyteller.isStorytellerDeepLink(url)) {
                    storyteller.openDeepLink(this@MainActivity, url)
                }
            }
        }
    }

    /**
     * setIntent is not called here, so the activity intent stays whatever onCreate set. Each new
     * link is routed directly.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        when (val destination = deeplinkHandler.parseDeepLink(intent?.dataString)) {
            is DeepLinkDestination.MainNavDestination -> {
                try {
                    intent?.let {
                        // navController is a lateinit assigned during MainScreen composition. If
                        // it is read before that, it throws, and the catch below logs and drops
                        // the link.
                        val controller = navController
                        // The intent is normalised before the nav controller tries to match it.
                        deeplinkHandler.normalizeIntent(it)
                        controller.handleDeepLink(it)
                    }
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }

            is DeepLinkDestination.ContentDestination -> {
                handleDeeplink(destination)
            }

            else -> {
                // Unparsed links are offered to Storyteller and ignored unless the SDK claims
                // them.
                intent?.data?.toString()?.let { url ->
                    Storyteller.also {
                        if (it.isStorytellerDeepLink(url)) {
                            it.openDeepLink(this@MainActivity, url)
                        }
                    }
                }
            }
        }
    }

    override fun getAdsForList(
        adRequestInfo: StorytellerAdRequestInfo,
        onComplete: (data: Map<String, ClientAd>) -> Unit,
        onError: () -> Unit,
    ) {
        onError()
    }

    override fun onPlayerDismissed() {
    }

    override fun onDataLoadComplete(
        success: Boolean,
        error: com.torsano.domain.entities.Error?,
        errorCode: Int,
    ) {
    }

    override fun onDataLoadStarted() {
    }

    override fun onUserActivityOccurred(
        type: UserActivity.EventType,
        data: UserActivity,
    ) {
        when (type) {
            // Only opened stories are tracked, and a story with a null title returns without
            // tracking anything.
            UserActivity.EventType.OPENED_STORY -> {
                val eventName =
                    data
                        .storyTitle
                        ?.let { AnalyticsEvent.OpenedStory(it) }
                        ?: return
                analyticsProvider.trackScreen(eventName)
            }

            else -> {
                Unit
            }
        }
    }

    @Composable
    fun NotificationDialog(
        openDialog: Boolean,
        emit: (MainAction) -> Unit,
    ) {
        // Nothing is drawn while openDialog is false. The three buttons map one-to-one onto
        // LoadingAction, RetryAction and SkipAction.
        if (openDialog) {
            ConfirmationDialog(
                headerIcon =
                    ItemIconValues(
                        icon = painterResource(R.drawable.ic_bell_alert),
                        size = 16.dp,
                        color = AppColors.Accent,
                    ),
                title =
                    stringResource(R.string.dialog_notification_text).toUiText(),
                messageColor = AppColors.Accent,
                onContinueClicked = {
                    emit(MainAction.LoadingAction)
                },
                onRetryClicked = {
                    emit(MainAction.RetryAction)
                },
                onSkipClicked = {
                    emit(MainAction.SkipAction)
                },
            )
        }
    }

    @Composable
    fun AnalyticsConsentDialog(
        openDialog: Boolean,
        emit: (MainAction) -> Unit,
        analyticsProvider: AnalyticsHelper,
    ) {
        if (openDialog) {
            ConfirmationDialog(
                headerIcon =
                    ItemIconValues(
                        icon = painterResource(R.drawable.ic_bell_alert),
                        size = 16.dp,
                        color = AppColors.Accent,
                    ),
                title =
                    stringResource(R.string.dialog_analytics_text_title).toUiText(),
                text =
                    stringResource(R.string.dialog_analytics_text_body).toUiText(),
                messageColor = AppColors.Accent,
                onContinueClicked = {
                    analyticsProvider.analytics.client.updateConsent(true)
                    emit(MainAction.AllowAnalytics(this))
                },
                onRetryClicked = {
                    analyticsProvider.analytics.client.updateConsent(false)
                    emit(MainAction.DismissAction)
                },
                onSkipClicked = {
                    emit(MainAction.ContinueAction)
                },
            )
        }
    }

    /**
     * Each content destination is mapped to a typed navigation target. Subtypes with no branch
     * return without navigating.
     */
    fun handleDeeplink(contentDestination: DeepLinkDestination.ContentDestination) {
        val destination: TypedParcelable<*, *> =
            when (contentDestination) {
                is DeepLinkDestination.ContentDestination.ArticleDestination -> {
                    WebViewNavigation.Article(
                        WebViewNavData(
                            title = "",
                            deepLink = contentDestination.deepLink,
                            isDeeplink = true,
                            privateLinkIndex = contentDestination.articleId,
                        ),
                        "",
                    )
                }
                DeepLinkDestination.ContentDestination.LiveHubDestination -> {
                    LiveHubNavigation(LiveHubNavigation.Data(0))
                }

                is DeepLinkDestination.ContentDestination.VideoDestination -> {
                    VideoPlayerNavigation(
                        VideoPlayerNavigation.Data(contentDestination.id, null, null),
                    )
                }

                is DeepLinkDestination.ContentDestination.ResultsDestination -> {
                    SessionResultsNavigation(
                        SessionResultsNavigation.Data(contentDestination.url),
                    )
                }

                is DeepLinkDestination.ContentDestination.DriverRadioDestination -> {
                    DriverRadioNavigation(0)
                }

                is DeepLinkDestination.ContentDestination.PredictorsDestination -> {
                    PredictorNavigation(
                        PredictorNavigation.Data(R.string.more_btn_predictors),
                    )
                }

                is DeepLinkDestination.ContentDestination.BoxsetDestination -> {
                    VideoGroupNavigation(
                        VideoGroupNavigation.Data(contentDestination.playlistId),
                    )
                }

                else -> return
            }
        navigateTo(destination)
    }

    fun navigateTo(destination: TypedParcelable<*, *>) {
        navigator.navigate(destination)
    }

    @Composable
    private fun MainScreen(
        viewModel: MainViewModel =
            run {
                // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is in
                // scope.
                val viewModelStoreOwner =
                    checkNotNull(LocalViewModelStoreOwner.current) {
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    }
                // The Hilt factory is built for this owner, so the view model lives as long as
                // that owner does.
                viewModel<MainViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = createHiltViewModelFactory(viewModelStoreOwner),
                )
            },
    ) {
        val state by viewModel.state.collectAsState()
        val bottomSheetHeightDp =
            remember {
                mutableStateOf(
                    PaddingValues(),
                )
            }
        // NavigationState uses this list to decide whether the current route is top-level, and
        // that decides whether the bottom bar is shown.
        val topLevelDestinations =
            listOf<BottomNavItem>(
                LatestNavItem.News,
                VideoHubNavItem.VideoHub,
                StandingsNavItem.ScheduleAndResults,
                StandingsNavItem.Standings(0),
                RacesNavItem.Races,
                MoreNavItem.More,
            )

        // This runs once when MainScreen enters composition and reads serviceName at that moment.
        // Later changes to serviceName do not re-apply it.
        LaunchedEffect(Unit) {
            commonData.setServiceUrls(viewModel.state.value.serviceName)
        }

        ObserveAsEvents(viewModel.navigationEvents) { destination ->
            navigateTo(destination)
        }

        AppTheme {
            // remember keeps the same controller across recompositions. Storing it on the activity
            // lets onNewIntent route links to it.
            val navController = rememberNavController()
            this@MainActivity.navController = navController
            // The navigation state is rebuilt only if the controller instance changes.
            val navigationState =
                remember(navController) {
                    NavigationState(navController, topLevelDestinations)
                }
            MainContent(
                navController = navController,
                navigationState = navigationState,
                bottomSheetHeightDp = bottomSheetHeightDp,
                state = state,
                emit = viewModel::offerAction,
                analyticsProvider = viewModel.analyticsHelper,
                showBottomBar = navigationState.isTopLevelDestination,
            )
        }
    }

    @Composable
    private fun MainContent(
        navController: NavHostController,
        navigationState: NavigationState,
        bottomSheetHeightDp: MutableState<PaddingValues>,
        state: MainScreenState,
        emit: (MainAction) -> Unit,
        analyticsProvider: AnalyticsHelper,
        showBottomBar: Boolean,
    ) {
        // This is false when globalBarData is null or has no current session.
        val conditionalNavBar = state.globalBarData?.currentSession != null
        Scaffold(
            modifier =
                Modifier
                    .fillMaxSize(),
            topBar = {
                MainTopBar(
                    navController = navController,
                    navigationState = navigationState,
                )
            },
            bottomBar = {
                MainBottomBar(
                    showBottomBar = showBottomBar,
                    conditionalNavBar = conditionalNavBar,
                    navController = navController,
                )
            },
        ) {
            ShowContent(
                conditionalNavBar = conditionalNavBar,
                state = state,
                emit = emit,
            )
        }
        // The dialogs sit outside the Scaffold and draw over it. Each one shows only while its
        // state flag is set.
        NotificationDialog(state.openNotificationDialog, emit)
        AnalyticsConsentDialog(
            state.openAnalyticDialog,
            emit,
            analyticsProvider,
        )
    }

    override fun userNavigatedToApp(url: String) {
        // The Storyteller player is dismissed first, so the linked screen is visible instead of
        // being covered by it.
        Storyteller.dismissPlayer(false)
        val destination = deeplinkHandler.parseDeepLink(url)
        when (destination) {
            is DeepLinkDestination.MainNavDestination -> {
                // This path routes through featureNavigator's nav controller, not the one assigned
                // in MainScreen.
                val appNavigator = featureNavigator
                try {
                    val deepLink = url.toUri()
                    // Replace the current screen with the linked one
                    appNavigator.navController.currentBackStackEntry?.destination?.route?.let { route ->
                        appNavigator.navController.popBackStack(route, true)
                    }
                    // navigate(Uri) throws IllegalArgumentException when no destination matches
                    // the link. The catch logs it and leaves the back stack as popped above.
                    appNavigator.navController.navigate(deepLink)
                } catch (e: IllegalArgumentException) {
                    Timber
                        .d(e)
                }
            }

            is DeepLinkDestination.ContentDestination -> {
                handleDeeplink(destination)
            }

            else -> {
                // Links that cannot be parsed are passed back to Storyteller only when it
                // recognises them. Otherwise they are ignored.
                Storyteller.also {
                    if (it.isStorytellerDeepLink(url)) {
                        it.openDeepLink(this@MainActivity, url)
                    }
                }
            }
        }
    }
}
