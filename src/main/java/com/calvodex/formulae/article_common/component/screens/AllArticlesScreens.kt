/*
 * Shows a list of articles backed by AllArticlesViewModel, reached through a Hilt-built factory.
 * ArticlesScreen collects the model's state and passes it to ArticlesScaffold, which draws a
 * toolbar and either an error view or a pull-to-refresh list. Taps and refreshes go back to the
 * model as ArticlesEvent values through setAction. The model's one-shot effects come back through
 * HandleEffects and become navigation: opening an article, popping the screen, or opening a
 * sign-in modal whose successful result asks the model to refresh.
 */
package com.calvodex.formulae.article_common.component.screens

import android.annotation.SuppressLint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent
import com.calvodex.formulae.analytics.utils.handleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics as localAnalytics
import com.calvodex.formulae.article.navigation.ArticleRoute
import com.calvodex.formulae.article_common.component.ArticleItem
import com.calvodex.formulae.common.base.components.SwipeRefresh
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator as LocalModalNavigator
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination

@Composable
fun ArticlesScreen(
    model: AllArticlesViewModel = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }.let { owner -> viewModel(owner, factory = createHiltViewModelFactory(owner)) },
) {
    // Every new value emitted by stateFlow recomposes the screen with that state.
    val state by model.stateFlow.collectAsState()
    val featureNavigator = LocalFeatureNavigator.current
    val navController = LocalMainNavController.current
    val modalNavigator = LocalModalNavigator.current
    val analytics = localAnalytics.current

    // The launcher is registered during composition so it exists before any effect hands it to the
    // modal navigator. Missing result data, or an extra that is absent or false, does nothing.
    val ssoWelcomeLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.data?.getBooleanExtra("sign_in_success", false) == true) {
                // Tell the model that the sign-in succeeded
                model.setAction(ArticlesEvent.RefreshEvent)
            }
        }

    // Effects are one-shot actions kept apart from state, so a navigation is not repeated on
    // recomposition; a null effect is ignored.
    HandleEffects(model.effects) { action ->
        when (action) {
            is ArticlesAction.OnArticleClicked -> {
                // With popUpToCurrent false, this list stays on the back stack and Back from the
                // detail returns here.
                featureNavigator.navigate(
                    destination = ArticleRoute.ArticleDetailRoute(
                        articleTitle = action.title,
                        articleUrl = action.url,
                        articleCategory = action.articleCategory,
                    ),
                    popUpToCurrent = false
                )
            }

            // Pop this screen off the back stack
            ArticlesAction.OnBackPressed -> {
                navController.popBackStack()
            }

            ArticlesAction.OnRefreshRequested -> {
                // The modal result comes back to the launcher callback above, not to the model
                // directly.
                modalNavigator.launchModal(
                    destination = SsoWelcomeModalDestination(
                        SsoWelcomeModalDestination.WelcomeModalData(
                            dismissible = true)
                    ),
                    ssoWelcomeLauncher
                )
            }

            null -> {}
        }
    }

    handleScreenTracking {
        analytics.trackScreen(com.calvodex.formulae.analytics.AnalyticsEvent2.EventCode6) // guess: the code after the article page's (5), unused elsewhere
    }

    // Passing setAction as the callback means the scaffold owns no state and only reports events.
    ArticlesScaffold(
        state = state,
        onAction = model::setAction,
    )
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ArticlesScaffold(
    state: ArticlesState,
    onAction: (ArticlesEvent) -> Unit,
) {
    Scaffold(
        topBar = {
            FORMESimpleNavigationToolbar(
                title = ofText(state.title),
                navigationIcon = R.drawable.ic_arrow_back,
                onNavigationClick = { onAction(ArticlesEvent.BackEvent) },
            )
        },
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background,
        ) {
            (state.error)
                ?.let { ErrorContent(it, onAction) }
                ?: ValidContent(state = state, onAction = onAction)
        }
    }
}

@Composable
fun ErrorContent(
    error: ErrorType,
    onAction: (ArticlesEvent) -> Unit,
) {
    // Retry sends the same RetryEvent as swipe-to-refresh.
    ErrorView(
        errorType = error,
        onRetry = { onAction(ArticlesEvent.RetryEvent) },
    )
}

@Composable
fun ValidContent(
    state: ArticlesState,
    onAction: (ArticlesEvent) -> Unit,
) {
    val isLoading = state.isLoading
    val listState = rememberLazyListState()
    // Holds the first article key seen; null means no first load has happened yet. If the first
    // list is empty, its key is null, so the next change is treated as the first load and does not
    // scroll.
    val scrollPageNo = remember { mutableStateOf<Int?>(null) }
    val articleEntityList = state.articleEntityList
    // Keyed on the list, so the value is recomputed only when the list changes. Because it uses
    // the first item's hashCode, a reload whose first item is equal gives the same key and does
    // not restart the effect.
    val firstArticleKey = remember(articleEntityList) {
        derivedStateOf { state.articleEntityList.firstOrNull()?.hashCode() }
    }

    // Scroll back to the top whenever the list content changes after the first load
    LaunchedEffect(key1 = firstArticleKey.value) {
        if (scrollPageNo.value != null) {
            // Example: the first load stores key 42 without scrolling; a later list with first key
            // 17 finds a stored key and scrolls to item 0.
            listState.animateScrollToItem(0)
        } else {
            scrollPageNo.value = firstArticleKey.value
        }
    }

    SwipeRefresh(
        isLoading = isLoading,
        onRefresh = { onAction(ArticlesEvent.RetryEvent) },
    ) {
        LazyColumn(state = listState) {
            items(state.articleEntityList) { article ->
                ArticleItem(
                    article = article,
                    onShareClicked = { title, articleShareUrl, categoryTag, isArticleLoginRequired ->
                        onAction(ArticlesEvent.ArticleClick(title, articleShareUrl, categoryTag, isArticleLoginRequired))
                    },
                )
            }
        }
    }
}
