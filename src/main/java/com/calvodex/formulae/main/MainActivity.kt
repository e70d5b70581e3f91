/*
 * Hosts the app's Compose UI and routes every incoming link to the right kind of screen. Each link
 * is parsed into a DeepLinkDestination and split three ways: main-navigation links go to the
 * navigation graph, content links open as modals through handleDeeplink, and anything else goes to
 * Storyteller only if Storyteller recognises the URL. onCreate, onNewIntent and userNavigatedToApp
 * each apply this split. MainScreen creates the nav controller during composition and stores it in
 * navController and featureNavigator, which the link handlers read later. It also provides the
 * composition locals that every screen reads. As the Storyteller delegate, the activity fails
 * every ad request and tracks opened stories as analytics screens.
 */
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
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.components.ConfirmationDialog
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalModalNavigator
import com.calvodex.formulae.common.base.compositions.LocalPaddingProvider
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ExternalNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator as ActivityNavigator
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder
import com.calvodex.formulae.common.base.navigation.NavigationState
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.values.ItemIconValues
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.common.utils.ofText as toUiText
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.AppTheme
import com.calvodex.formulae.deeplink_domain.entity.NavDestination as DeepLinkDestination
import com.calvodex.formulae.deeplink_domain.utils.DeepLinkParser
import com.calvodex.formulae.drivers_radio.navigation.DriversRadioModalDestination
import com.calvodex.formulae.latest.navigation.LatestRoute
import com.calvodex.formulae.live_hub.navigation.LiveHubModalDestination
import com.calvodex.formulae.main.navigation.more.MoreNavigationItem
import com.calvodex.formulae.races.navigation.RacesRoute
import com.calvodex.formulae.standings.navigation.ResultsModalDestination
import com.calvodex.formulae.standings.navigation.StandingsDestination
import com.calvodex.formulae.storyteller.compositions.LocalStorytellerComposeController
import com.calvodex.formulae.storyteller.compositions.LocalStorytellerListViewDelegate
import com.calvodex.formulae.video_hub.navigation.VideoHubRoute
import com.calvodex.formulae.video_player.navigation.BoxsetDetailsModalDestination
import com.calvodex.formulae.video_player.navigation.VideoPlayerModalDestination
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewDestination
import com.calvodex.formulae.webview.navigation.WebViewLauncher
import androidx.compose.runtime.CompositionLocalProvider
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

/**
 * Implements both Storyteller delegate interfaces. onCreate registers it as the global Storyteller
 * delegate, and MainScreen provides it to screens as LocalStorytellerListViewDelegate.
 */
@AndroidEntryPoint
class MainActivity :
    MainActivityBase(),
    StorytellerDelegate, StorytellerListViewDelegate {
    /**
     * Turns link strings into DeepLinkDestination values and normalizes intents. onCreate,
     * onNewIntent and userNavigatedToApp all use it.
     */
    @Inject
    lateinit var deeplinkHandler: DeepLinkParser

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    /**
     * Passed to screens as LocalUrlProvider, and to the WebViewLauncher built in MainScreen.
     */
    @Inject
    lateinit var commonData: ServiceUrls

    /**
     * Created in onCreate before setContent, so it is set by the time MainScreen provides it
     * through LocalStorytellerComposeController.
     */
    lateinit var storytellerController: StorytellerComposeController
    /**
     * Assigned during MainScreen composition, not in onCreate. onNewIntent reads it inside its try
     * block, so an access before the first composition is caught and logged.
     */
    lateinit var navController: NavHostController
    override fun configureWebView(
        view: WebView,
        url: String?,
        favicon: Bitmap?,
    ) {
    }

    /**
     * Injected, but MainScreen overwrites it on every composition with an AppNavigator wrapping
     * the composed nav controller. handleDeeplink and userNavigatedToApp navigate through
     * whichever instance is current.
     */
    @Inject
    internal lateinit var featureNavigator: AppNavigator

    /**
     * Built once with this activity. navigateTo opens modals through its startModal, and
     * MainScreen provides it as LocalIntentNavigator.
     */
    val navigator: ActivityNavigator =
        ActivityNavigator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the launch intent, because setIntent below may replace it with one that has no
        // link data. The second parse further down reads the content link from this copy.
        val deepLinkIntent = intent
        val destination = deeplinkHandler.parseDeepLink(intent?.dataString)
        val processedIntent =
            when (destination) {
                is DeepLinkDestination.MainNav -> {
                    // The intent is normalized in place and kept as the activity intent, so the
                    // link stays available to the navigation set up by MainScreen.
                    intent.also { deeplinkHandler.normalizeIntent(it) }
                }
                is DeepLinkDestination.ContentDestination -> {
                    // Content links are opened after setup, so the activity itself starts without link data
                    val target = toNavigator()
                    // The replacement intent names this same activity and package and sets data to
                    // null. After setIntent, nothing in the activity intent still reads as a link.
                    Intent().apply {
                        setClassName(
                            target.context.applicationContext.packageName,
                            "com.calvodex.formulae.main.MainActivity",
                        )
                        data = null
                        setPackage(target.context.packageName)
                    }
                }
                else -> intent
            }
        // Runs before setContent, so the composition and the nav controller see the processed
        // intent rather than the raw one.
        setIntent(processedIntent)
        // Registering it as a lifecycle observer lets the controller follow the activity's
        // lifecycle events.
        storytellerController =
            StorytellerComposeController()
                .also { lifecycle.addObserver(it) }
        setContent {
            MainScreen()
        }
        val storyteller = Storyteller.Companion
        // Routes Storyteller callbacks to this activity, including userNavigatedToApp,
        // getAdsForList and onUserActivityOccurred.
        storyteller.storytellerDelegate = this

        // Parses the saved original intent again. This recovers a content link even though the
        // activity intent no longer carries it.
        val deeplink =
            deeplinkHandler
                .parseDeepLink(deepLinkIntent?.dataString)
        if (deeplink is DeepLinkDestination.ContentDestination) {
            // The content link opens as a modal only after setContent has been called.
            handleDeeplink(deeplink)
        } else {
            // Reached for main-navigation and unrecognised links alike. The raw URL is handed to
            // Storyteller only when isStorytellerDeepLink accepts it.
            deepLinkIntent?.data?.toString()?.let { url ->
                if (storyteller.isStorytellerDeepLink(url)) {
                    storyteller.openDeepLink(this@MainActivity, url)
                }
            }
        }
    }

    /**
     * Applies the same three-way split to an intent delivered to the running activity. setIntent
     * is not called here, so the activity intent stays as it was.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        when (val destination = deeplinkHandler.parseDeepLink(intent?.dataString)) {
            is DeepLinkDestination.MainNav -> {
                try {
                    intent?.let {
                        val controller = navController
                        // The intent is normalized first, then passed to the nav controller's
                        // handleDeepLink. Any exception from either step is logged at debug level
                        // and the link is dropped.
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

    /**
     * Calls onError every time and never calls onComplete, so Storyteller lists receive no ads.
     */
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
        // Only OPENED_STORY produces an analytics event. A story with a null title returns early,
        // so nothing is tracked for it.
        when (type) {
            UserActivity.EventType.OPENED_STORY -> {
                val eventName =
                    data
                        .storyTitle
                        ?.let { AnalyticsEvent2.Storyteller(it) }
                        ?: return
                // A story titled "Race recap" is tracked as the screen
                // AnalyticsEvent2.Storyteller("Race recap").
                analyticsProvider.trackScreen(eventName)
            }

            else -> {
                // Every other Storyteller event type is ignored.
                Unit
            }
        }
    }

    /**
     * Draws nothing while openDialog is false, so the view model state decides whether it shows.
     * The three buttons emit LoadingAction, RetryAction and SkipAction in turn.
     */
    @Composable
    fun NotificationDialog(
        openDialog: Boolean,
        emit: (MainAction) -> Unit,
    ) {
        if (openDialog) {
            ConfirmationDialog(
                icon =
                    ItemIconValues(
                        painter = painterResource(R.drawable.ic_bell_alert),
                        iconSize = 16.dp,
                        tint = AppColors.Blue,
                    ),
                titleConfig =
                    stringResource(R.string.dialog_notification_text).toUiText(),
                color = AppColors.Blue,
                onPrimary = {
                    emit(MainAction.LoadingAction)
                },
                onSecondary = {
                    emit(MainAction.RetryAction)
                },
                onTertiary = {
                    emit(MainAction.SkipAction)
                },
            )
        }
    }

    /**
     * The primary button sets tracker consent to true before emitting AllowAnalytics with this
     * activity. The secondary button sets it to false, then emits DismissAction. The tertiary
     * button only emits ContinueAction and leaves consent unchanged.
     */
    @Composable
    fun AnalyticsConsentDialog(
        openDialog: Boolean,
        emit: (MainAction) -> Unit,
        analyticsProvider: Analytics,
    ) {
        if (openDialog) {
            ConfirmationDialog(
                icon =
                    ItemIconValues(
                        painter = painterResource(R.drawable.ic_bell_alert),
                        iconSize = 16.dp,
                        tint = AppColors.Blue,
                    ),
                titleConfig =
                    stringResource(R.string.dialog_analytics_text_title).toUiText(),
                messageConfig =
                    stringResource(R.string.dialog_analytics_text_body).toUiText(),
                color = AppColors.Blue,
                onPrimary = {
                    analyticsProvider.analytics.fdpEventTracker.updateConsent(true)
                    emit(MainAction.AllowAnalytics(this@MainActivity))
                },
                onSecondary = {
                    analyticsProvider.analytics.fdpEventTracker.updateConsent(false)
                    emit(MainAction.DismissAction)
                },
                onTertiary = {
                    emit(MainAction.ContinueAction)
                },
            )
        }
    }

    /**
     * Maps each content link to a modal destination and opens it with navigateTo. The predictor
     * link navigates inside the graph instead, and any variant not listed here returns without
     * opening anything.
     */
    fun handleDeeplink(contentDestination: DeepLinkDestination.ContentDestination) {
        val destination: TypedParcelable =
            when (contentDestination) {
                is DeepLinkDestination.ContentDestination.Article -> {
                    // The article modal starts with an empty title and an empty second argument;
                    // the URL and item id come from the link.
                    WebViewDestination.ArticleDetailDestination(
                        DetailModalData(
                            title = "",
                            url = contentDestination.url,
                            showShareOption = true,
                            itemId = contentDestination.articleId,
                        ),
                        "",
                    )
                }
                DeepLinkDestination.ContentDestination.LiveHubDestination -> {
                    LiveHubModalDestination(LiveHubModalDestination.LiveHubModalData(0))
                }

                is DeepLinkDestination.ContentDestination.Video -> {
                    VideoPlayerModalDestination(
                        VideoPlayerModalDestination.Data(contentDestination.id, null, null),
                    )
                }

                is DeepLinkDestination.ContentDestination.Results -> {
                    ResultsModalDestination(
                        ResultsModalDestination.Data(contentDestination.url),
                    )
                }

                is DeepLinkDestination.ContentDestination.DriverRadioDestination -> {
                    DriversRadioModalDestination()
                }

                // No modal holds the predictor: it opens on its route in the latest graph.
                is DeepLinkDestination.ContentDestination.PredictorsDestination -> {
                    // Uses the nav controller of the current featureNavigator, the one MainScreen
                    // sets when it composes. The early return skips navigateTo because no modal
                    // destination exists for this link.
                    featureNavigator.navController.navigate(LatestRoute.PredictorsRoute.instance.name)
                    return
                }

                is DeepLinkDestination.ContentDestination.Boxset -> {
                    BoxsetDetailsModalDestination(
                        BoxsetDetailsModalDestination.Data(contentDestination.playlistId),
                    )
                }

                else -> return
            }
        navigateTo(destination)
    }

    /**
     * Every content modal opens through this call, whatever its destination type.
     */
    fun navigateTo(destination: TypedParcelable) {
        navigator.startModal(destination)
    }

    @Composable
    private fun MainScreen(
        viewModel: MainViewModel =
            run {
                // Throws with this message when no ViewModelStoreOwner is present. The view model
                // is then created or reused from that owner through the Hilt factory.
                val viewModelStoreOwner =
                    checkNotNull(LocalViewModelStoreOwner.current) {
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    }
                viewModel<MainViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = createHiltViewModelFactory(viewModelStoreOwner),
                )
            },
    ) {
        // Every state emission from the view model recomposes the screen, including the dialog
        // flags and globalBarData.
        val state by viewModel.stateFlow.collectAsState()
        // Once per composition: the tracker takes the stored analytics setting.
        LaunchedEffect(Unit, block = MainScreenSetAnalyticsEffect(viewModel, this@MainActivity))
        // Remembered across recompositions. Its current value is provided as LocalPaddingProvider,
        // so changing it gives every screen the new padding.
        val bottomSheetHeightDp =
            remember {
                mutableStateOf(
                    PaddingValues(),
                )
            }
        // The destinations counted as top level. NavigationState uses them to decide
        // isTopLevelDestination, which controls whether the bottom bar shows. Because the remember
        // below is keyed only on navController, the list captured first stays in use.
        val topLevelDestinations =
            listOf<NavigationTarget>(
                LatestRoute.LatestMainRoute.instance,
                VideoHubRoute.VideoHubMainRoute,
                RacesRoute.RacesMainDestination,
                StandingsDestination.StandingsMainDestination,
                StandingsDestination.StandingTabDestination(),
                MoreNavigationItem.MoreMainItem.instance,
            )

        // The web host is set at the splash (SetWebProdUrlUseCase); the view model's one-shot
        // effects carry the sign-in identity.
        HandleEffects(viewModel.effects) { effect ->
            effect?.let { MainEffectHandler(this@MainActivity)(this, it) }
        }

        AppTheme {
            val navController = rememberNavController()
            // Written on every composition, so the fields always hold the controller currently in
            // the composition for onNewIntent, handleDeeplink and userNavigatedToApp.
            this@MainActivity.navController = navController
            featureNavigator = AppNavigator(navController)
            // Remembered, so toolbar callbacks registered by screens survive recomposition.
            val toolbarController = remember { NavigationCallbackHolder() }
            val navigationState =
                remember(navController) {
                    NavigationState(navController, topLevelDestinations)
                }
            // The locals every screen of the graph reads.
            CompositionLocalProvider(
                LocalMainNavController provides navController,
                LocalFeatureNavigator provides featureNavigator,
                LocalAnalytics provides Analytics(analyticsProvider),
                LocalToolbarController provides toolbarController,
                LocalIntentNavigator provides navigator,
                LocalModalNavigator provides ExternalNavigator(this@MainActivity),
                LocalUrlProvider provides commonData,
                LocalPaddingProvider provides bottomSheetHeightDp.value,
                LocalWebViewNavigator provides WebViewLauncher(this@MainActivity, analyticsProvider, commonData),
                LocalStorytellerComposeController provides storytellerController,
                LocalStorytellerListViewDelegate provides this@MainActivity,
                LocalParentActivity provides this@MainActivity,
            ) {
                // analyticsProvider is read from LocalAnalytics, meaning the Analytics wrapper
                // provided just above.
                MainContent(
                    navController = navController,
                    navigationState = navigationState,
                    bottomSheetHeightDp = bottomSheetHeightDp,
                    state = state,
                    emit = viewModel::setAction,
                    analyticsProvider = LocalAnalytics.current,
                    showBottomBar = navigationState.isTopLevelDestination,
                )
            }
        }
    }

    @Composable
    private fun MainContent(
        navController: NavHostController,
        navigationState: NavigationState,
        bottomSheetHeightDp: MutableState<PaddingValues>,
        state: MainScreenState,
        emit: (MainAction) -> Unit,
        analyticsProvider: Analytics,
        showBottomBar: Boolean,
    ) {
        // True only when globalBarData exists and has a current session; a null globalBarData
        // gives false. The bottom bar and the content both receive it, so they agree on the
        // layout.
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
            // The scaffold's inner padding reaches the content here, so it is not covered by the
            // top and bottom bars.
            ShowContent(
                conditionalNavBar = conditionalNavBar,
                state = state,
                emit = emit,
                padding = it,
            )
        }
        // Both dialogs are composed on every pass; their state flags decide whether they appear.
        NotificationDialog(state.openNotificationDialog, emit)
        AnalyticsConsentDialog(
            state.openAnalyticDialog,
            emit,
            analyticsProvider,
        )
    }

    /**
     * Called by Storyteller when a story link points into the app. The player is dismissed first,
     * then the same three-way link split is applied.
     */
    override fun userNavigatedToApp(url: String) {
        Storyteller.dismissPlayer(false)
        val destination = deeplinkHandler.parseDeepLink(url)
        when (destination) {
            is DeepLinkDestination.MainNav -> {
                // For example, if the current route is "latest", it is popped inclusively before
                // navigating, so the linked screen replaces it instead of stacking on top.
                val appNavigator = featureNavigator
                try {
                    val deepLink = url.toUri()
                    // Replace the current screen with the linked one
                    appNavigator.navController.currentBackStackEntry?.destination?.route?.let { route ->
                        appNavigator.navController.popBackStack(route, true)
                    }
                    appNavigator.navController.navigate(deepLink)
                } catch (e: IllegalArgumentException) {
                    // navigate(Uri) throws IllegalArgumentException when no destination matches
                    // the link. That case is logged at debug level.
                    Timber
                        .d(e)
                }
            }

            is DeepLinkDestination.ContentDestination -> {
                handleDeeplink(destination)
            }

            else -> {
                // A URL Storyteller does not recognise is ignored.
                Storyteller.also {
                    if (it.isStorytellerDeepLink(url)) {
                        it.openDeepLink(this@MainActivity, url)
                    }
                }
            }
        }
    }
}
