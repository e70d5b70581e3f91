/*
 * Drives the all-news view model through its load and two user events, with dependencies from the
 * app's generated component. It collects effects from the start and pumps the main looper until
 * loading ends. It then sends a click on a gated article followed by a refresh. The expected list
 * puts the refresh effect first and the click effect second, so the gated click's effect must come
 * out only after the refresh.
 */
package com.calvodex.formulae.article_common

import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.article_common.component.screens.AllArticlesViewModel
import com.calvodex.formulae.article_common.component.screens.ArticlesAction
import com.calvodex.formulae.article_common.component.screens.ArticlesEvent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The all-news list view model over the content API as the composition root builds it, with the server stand-in up. */
@RunWith(RobolectricTestRunner::class)
class AllArticlesViewModelTest {
    @Test fun playlistLoadsAndAGatedArticleWaitsForSignIn() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        val viewModel = AllArticlesViewModel(
            ArticleUseCase(component.cmsRepositoryAProvider.get()),
            GetArticleWidgetListUseCase(component.cmsUseCaseDProvider.get()),
            component.ssoNUseCaseProvider.get(),
            component.commonDataDProvider.get(),
            SavedStateHandle(mapOf("article_id" to "9001", "article_title" to "Latest news")),
        )
        val effects = mutableListOf<ArticlesAction>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        // Up to 200 rounds with 50 ms sleeps (about 10 s). return@repeat only ends the current
        // round, so once loading ends the remaining rounds still idle the looper, just without
        // sleeping.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.isLoading) return@repeat
            Thread.sleep(50)
        }
        assertFalse(viewModel.state.isLoading)
        assertEquals("Latest news", viewModel.state.title)
        // The state's toString is the failure message, showing what was loaded when the list comes
        // out empty.
        assertTrue(viewModel.state.toString(), viewModel.state.articleEntityList.isNotEmpty())

        StartedApp.waitOutDoubleTapGuard()
        viewModel.setAction(ArticlesEvent.ArticleClick("Gated", "https://example/gated", "news", isGatedContent = true))
        // Each event is followed by an idle so its coroutine runs before the next event is sent.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.setAction(ArticlesEvent.RefreshEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(ArticlesAction.OnRefreshRequested, ArticlesAction.OnArticleClicked("Gated", "https://example/gated", "news")),
            effects,
        )
    }
}
