/*
 * Shows one article in a web view, driven by an ArticlesDetailViewModel whose state flow chooses
 * between a loading screen and the web content. One-off effects from the model become navigation:
 * going back, sharing the article, or opening a dismissible sign-in modal whose result is fed back
 * to the model as a sign-in action. The toolbar's navigation handler is rebound to this model on
 * every resume, and the web view's finished-URL callback is created once and kept across
 * recompositions.
 */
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
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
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
import com.calvodex.formulae.webview.navigation.WebViewLauncher

@Composable
fun ArticlesDetailScreen(
    // Hilt-backed ViewModel scoped to the current ViewModelStoreOwner
    model: ArticlesDetailViewModel = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }.let { owner ->
        viewModel(viewModelStoreOwner = owner, factory = createHiltViewModelFactory(owner))
    },
) {
    // Each new state emitted by the model recomposes the screen.
    val state by model.stateFlow.collectAsState()
    val mainNavController = LocalMainNavController.current
    val toolbarController = LocalToolbarController.current
    val shareNavigator = LocalContext.current.toNavigator()
    val webViewLauncher = LocalWebViewNavigator.current
    val analytics = LocalAnalytics.current
    val modalNavigator = LocalIntentNavigator.current

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let {
            model.setAction(ScreenAction.SignInResult(it.getBooleanExtra("sign_in_success", false)))
        }
    }

    // Reassigned on each resume so the shared toolbar sends its actions to this screen's model
    // again after other screens have used it.
    HandleLifeCycle(onResumeAction = { toolbarController.onNavigate = ArticleActionHandler(model) })

    // remember keeps one callbacks object while this screen stays in the composition, so the web
    // view does not get a new one on each recomposition.
    val callbacks = remember {
        WebViewCallbacks().apply {
            this.onUrlFinished = { url ->
                WebViewLauncher.openUrlWithFallback(webViewLauncher, url)
            }
        }
    }

    // Uses the title and category the state holds when the block runs; before loading ends both
    // are still empty strings.
    HandleScreenTracking {
        analytics.trackScreen(AnalyticsEvent2.ArticleDetail(state.title, state.category))
    }

    // Any action other than these three is ignored.
    HandleEffects(model.effects) { action ->
        when{
            action == ArticleScreenAction.BackAction -> {
                mainNavController.popBackStack()
            }
            action is ArticleScreenAction.OnShare -> {
                shareNavigator.shareText(action.title, action.url)
            }
            // A reload request opens the sign-in modal through the launcher above, so its outcome
            // comes back through that launcher's result callback.
            action == ArticleScreenAction.ReloadAction -> {
                modalNavigator.launchModal(
                    destination = SsoWelcomeModalDestination(SsoWelcomeModalDestination.WelcomeModalData(dismissible = true)),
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
        // Only the loading flag is checked; once it is false the web view is shown even if the URL
        // is empty.
        state.isInitialLoading -> LoadingScreen(backgroundColor = Color.Transparent)
        else -> WebContent(state = state, callbacks = callbacks)
    }
}

@Composable
fun WebContent(modifier: Modifier = Modifier , state: ArticlesDetailScreenState, callbacks: WebViewCallbacks) {
    // The controller's view model comes from the same owner as the screen's model, so it is scoped
    // to that owner.
    WebViewController(
        modifier =modifier,
        basicAuth = BasicAuthEntity(state.baseUrl),
        url = state.url,
        webViewInfo = callbacks,
        viewModel = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }.let { owner ->
            viewModel<WebViewControllerViewModel>(viewModelStoreOwner = owner, factory = createHiltViewModelFactory(owner))
        },
    )
}
