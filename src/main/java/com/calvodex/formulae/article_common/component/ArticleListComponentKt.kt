/*
 * Shows the articles from a content source through AllArticlesViewModel. The view model is started
 * once with the source, its state is collected and drawn as an error, list, loading or empty view,
 * and every UI event goes back through setAction. Effects from the view model are handled here. An
 * article click navigates to the detail route. A refresh request opens the SSO welcome modal for a
 * result, and a successful sign-in result sends RefreshEvent back to the view model.
 */
package com.calvodex.formulae.article_common.component

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.article.navigation.ArticleRoute
import com.calvodex.formulae.article_common.component.screens.AllArticlesViewModel
import com.calvodex.formulae.article_common.component.screens.ArticlesAction
import com.calvodex.formulae.article_common.component.screens.ArticlesEvent
import com.calvodex.formulae.article_common.component.screens.ArticlesState
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.common.base.components.misc.EmptyStateView
import com.calvodex.formulae.common.base.components.misc.ErrorStateView
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalAppNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination

@Composable
fun ArticleListComponent(
    articles: ContentSource<ArticleEntity>,
    viewModel: AllArticlesViewModel
) {
    val state = viewModel.stateFlow.collectAsState()
    val modalNavigator = LocalIntentNavigator.current
    val featureNavigator = LocalAppNavigator.current

    // Keyed on Unit, so Init is sent only when this composable first enters composition, not on
    // recomposition; a different articles source passed later is not sent again.
    LaunchedEffect(Unit) {
        viewModel.setAction(ArticlesEvent.Init(articles))
    }
    // The launcher is created during composition so the effect handler below can hand it to the
    // modal. Only a result whose data carries sign_in_success set to true sends RefreshEvent; a
    // missing intent or a false extra sends nothing.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.data?.getBooleanExtra("sign_in_success", false) == true) {
            viewModel.setAction(ArticlesEvent.RefreshEvent)
        }
    }

    // Only the two actions below are handled; any other effect falls into the empty else branch
    // and is dropped.
    HandleEffects(viewModel.effects) { action ->
        when (action) {

            is ArticlesAction.OnArticleClicked -> {
                featureNavigator.navigate(
                    ArticleRoute.ArticleDetailRoute(
                        articleTitle = action.title,
                        articleUrl = action.url,
                        articleCategory = action.articleCategory,
                    ),
                    false
                )
            }

            ArticlesAction.OnRefreshRequested -> {
                // Because the modal is launched with the launcher above, its result returns to
                // that callback, which closes the loop from OnRefreshRequested to RefreshEvent.
                modalNavigator.launchModal(
                    SsoWelcomeModalDestination(SsoWelcomeModalDestination.WelcomeModalData(true)),
                    // launch modal for result:
                    launcher = launcher
                )
            }

            else -> {}
        }
    }
    // setAction serves as the single event sink, so retry and click events reach the view model
    // the same way Init does.
    ArticleListState(
        state = state.value,
        onEvent = viewModel::setAction
    )

}

/**
 * Uses the same 24 dp top gap as ErrorState, so switching between the two views keeps the content
 * at the same height.
 */
@Composable
fun EmptyArticlesPlaceholder() {
    Column {
        Spacer(modifier = Modifier.height(24.dp))
        EmptyStateView()
    }
}

@Composable
fun ErrorState(
    error: ErrorType,
    onEvent: (ArticlesEvent) -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(24.dp))
        // Retry always sends RetryEvent, whatever the error type.
        ErrorStateView(
            error = error,
            onRetry = { onEvent(ArticlesEvent.RetryEvent) }
        )
    }
}


@Composable
fun ArticleListState(
    state: ArticlesState,
    onEvent: (ArticlesEvent) -> Unit
) {
    // Order matters. An error wins even while loading or with articles present. Otherwise, loading
    // or any articles show the list. For example, isLoading false, an empty list and no error
    // reach the placeholder.
    when {
        state.error != null -> {
            ErrorState(
                error = state.error,
                onEvent = onEvent
            )
        }

        state.isLoading || state.articleEntityList.isNotEmpty() -> {
            ArticleList(
                state = state,
                onEvent = onEvent
            )
        }
        else -> {
            EmptyArticlesPlaceholder()
        }
    }
}
@Composable
fun ArticleList(
    state: ArticlesState,
    onEvent: (ArticlesEvent) -> Unit
) {

    // The column's 16 dp horizontal padding adds to each item's 12 dp spacing, so cards and
    // dividers sit 28 dp in from each edge.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
    ) {
        // Loading takes precedence over any articles already held, so existing items are hidden
        // while a reload runs.
        if (!state.isLoading) {
            // The first article gets no divider. It is matched by equality against first(), not by
            // index.
            state.articleEntityList.forEach { article ->
                ArticleItem(
                    article = article,
                    spacing = 12f,
                    hasDivider = article != state.articleEntityList.first(),
                    onShareClicked = { title, articleShareUrl, categoryTag, gated ->
                        onEvent(
                            ArticlesEvent.ArticleClick(
                                title = title,
                                url = articleShareUrl,
                                articleCategory = categoryTag,
                                isGatedContent = gated
                            )
                        )
                    }
                )
            }
        } else {
            // A fixed count of five is requested while loading, independent of how many articles
            // will arrive.
            ArticleRows(itemCount = 5)
        }
    }
}
