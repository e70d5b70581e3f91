/*
 * Builds the article detail view model from objects taken from the app's generated component, with
 * saved state shaped like a route from the list, and pumps the main looper until the model
 * settles. One case expects the page link, title and category to come from the fetched article of
 * the given id. The other expects an article that needs registration to emit only a reload effect
 * and stay in its initial loading state.
 */
package com.calvodex.formulae.article

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.article.screens.ArticleScreenAction
import com.calvodex.formulae.article.screens.ArticlesDetailViewModel
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Article detail's view model over the content API of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ArticlesDetailViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<FormEApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()

    private fun viewModel(id: String): ArticlesDetailViewModel {
        return ArticlesDetailViewModel(
            urls, ArticleUseCase(component.cmsRepositoryAProvider.get()), component.ssoNUseCaseProvider.get(),
            SavedStateHandle(mapOf("article_id" to id, "article_title" to "From the list", "article_url" to "https://example/x", "article_category" to "news")),
        )
    }

    /**
     * Runs queued main-looper work and sleeps 50 ms between checks, for at most 200 rounds (about
     * 10 s). On timeout it returns without error, so the assertions that follow report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }

    @Test fun opensTheArticlePageOfItsId() {
        val model = viewModel("1009")
        idleUntil { !model.state.isInitialLoading }
        assertEquals(urls.newsUrl("riverside-preview-what-to-watch", 1009L), model.state.url)
        // The fetched title replaces the one given in saved state.
        assertEquals("Riverside preview: what to watch", model.state.title)
        assertEquals("news", model.state.category)
    }

    @Test fun registeredOnlyArticleAsksASignedOutUserToSignIn() {
        val model = viewModel("1012")
        val effects = mutableListOf<ArticleScreenAction>()
        model.viewModelScope.launch { model.effects.collect { effects += it } }
        idleUntil { effects.isNotEmpty() }
        // Only ReloadAction is expected; any other effect collected before this check would break
        // the equality.
        assertEquals(listOf<ArticleScreenAction>(ArticleScreenAction.ReloadAction), effects)
        assertTrue(model.state.isInitialLoading)
    }
}
