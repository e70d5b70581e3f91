package com.calvodex.formulae.article.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.localAnalytics
import com.calvodex.formulae.analytics.utils.handleScreenTracking
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common.base.compositions.MainNavControllerLocal
import com.calvodex.formulae.common.base.compositions.ModalNavigatorLocal
import com.calvodex.formulae.common.base.compositions.ToolbarControllerLocal
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.webview.components.WebViewController
import com.calvodex.formulae.webview.components.WebViewControllerViewModel
import com.calvodex.formulae.webview.entity.BasicAuthEntity
import com.calvodex.formulae.webview.entity.WebViewCallbacks
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator

@Composable
fun ArticlesDetailScreen(
    // Hilt-backed ViewModel scoped to the current ViewModelStoreOwner
    model: ArticlesDetailViewModel = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }.let { owner ->
        viewModel(viewModelStoreOwner = owner, factory = createHiltViewModelFactory(owner))
    },
) {
    val state by model.stateFlow.collectAsState()
    val mainNavController = MainNavControllerLocal.current
    val toolbarController = ToolbarControllerLocal.current
    val shareNavigator = LocalContext.current.toNavigator()
    val webViewLauncher = LocalWebViewNavigator.current
    val analytics = localAnalytics.current
    val modalNavigator = ModalNavigatorLocal.current

    // A result with no data intent is ignored, and a missing "sign_in_success" extra counts as a
    // failed sign-in.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let {
            model.sendAction(ScreenAction.SignInResult(it.getBooleanExtra("sign_in_success", false)))
        }
    }

    // This runs on every resume, not only the first composition, so returning to this screen
    // dispatches the handler again.
    HandleLifeCycle(onResume = { model.dispatch(ArticleActionHandler(model)) })

    // remember keeps one callbacks instance across recompositions, so the lambda keeps the
    // webViewLauncher captured on first composition.
    val callbacks = remember {
        WebViewCallbacks().apply {
            this.onUrlFinished = { url ->
                webViewLauncher.openUrlWithFallback(url)
            }
        }
    }

    // The event reads title and category from the state as it is when tracking fires.
    handleScreenTracking {
        analytics.trackScreen(AnalyticsEvent2.ArticleDetail(state.title, state.category))
    }

    HandleEffects(model.effects) { action ->
        when{
            // BackAction and ReloadAction are matched by equality; ShareAction is matched by type
            // because it carries a title and url.
            action == ArticleScreenAction.BackAction -> {
                mainNavController.q()
            }
            action is ArticleScreenAction.ShareAction -> {
                shareNavigator.shareText(action.title, action.url)
            }
            // ReloadAction opens the SSO welcome modal in onboarding mode, and its result returns
            // through launcher above.
            action == ArticleScreenAction.ReloadAction -> {
                modalNavigator.launchModal(
                    destinationData = SsoWelcomeModalDestination(SsoWelcomeModalDestination.WelcomeModalData(onBoarding = true)),
                    launcher = launcher
                )
            }
        }
    }

    ScreenContent(state, callbacks)
}

@Composable
fun ScreenContent(state: ArticlesDetailScreenState, callbacks: WebViewCallbacks) {
    when {
        // The loader shows until the state is built by create(), which clears isInitialLoading.
        state.isInitialLoading -> LoadingScreen(backgroundColor = Color.Transparent)
        else -> WebContent(state = state, callbacks = callbacks)
    }
}

@Composable
fun WebContent(modifier: Modifier = Modifier , state: ArticlesDetailScreenState, callbacks: WebViewCallbacks) {
    WebViewController(
        modifier =modifier,
        enableDebugging = true,
        supportVideoPlayback = true,
        basicAuth = BasicAuthEntity(state.baseUrl),
        urlToLoad = state.url,
        callbacks = callbacks,
        viewModel = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }.let { owner ->
            viewModel<WebViewControllerViewModel>(viewModelStoreOwner = owner, factory = createHiltViewModelFactory(owner))
        },
    )
}
