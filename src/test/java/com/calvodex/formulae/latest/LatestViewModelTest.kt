/*
 * Builds LatestViewModel by hand from the app's AppComponent providers, with a widget map that
 * holds only a "news_list_with_hero" controller. It then drives the view model through Initialize
 * and an article click. The test pumps the main looper until a widget reaches a loaded state,
 * checks which widgets were kept, and collects effects to check the link the click sends on.
 */
package com.calvodex.formulae.latest

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.latest.screens.LatestEvent
import com.calvodex.formulae.latest.screens.LatestScreenEvent
import com.calvodex.formulae.latest.screens.LatestViewModel
import com.calvodex.formulae.nam.base.NamWidgetController
import com.calvodex.formulae.nam.base.WidgetHolder
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.LatestNewsWidget
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import javax.inject.Provider
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home feed's view model over the CMS screen "latest" of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LatestViewModelTest {
    @Test fun showsTheCmsWidgetsAndOpensAnArticle() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        // Keys are matched against CMS widget identifiers; widgets whose identifier has no entry
        // are dropped, as the assertion below checks.
        val widgets: Map<String, Provider<NamWidgetController<*, *>>> = mapOf(
            "news_list_with_hero" to Provider { WidgetHolder<Any>(LatestNewsWidget(GetArticleWidgetListUseCase(component.cmsUseCaseDProvider.get()))) },
        )
        val viewModel = LatestViewModel(
            component.ssoNUseCaseProvider.get(), component.ssoMUseCaseProvider.get(),
            GetNamUseCase(component.namRepositoryProvider.get(), component.commonUseCaseAProvider.get(), component.commonUseCaseDProvider.get()),
            component.commonDataDProvider.get(), widgets, component.createCommonDataSource(), component.commonUtilsKProvider.get(),
        )
        val effects = mutableListOf<LatestScreenEvent>()
        // Collection starts before any action, so the effect of the article click is not missed.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        viewModel.setAction(LatestEvent.Initialize(app))
        // Up to 300 rounds with 50 ms sleeps, about 15 s. return@repeat only ends the current
        // round, so once a widget has loaded, the remaining rounds just idle the looper and skip
        // the sleep.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.widgetDataList.any { it.data is WidgetLoadState.Data<*> }) return@repeat
            Thread.sleep(50)
        }
        // only widgets with a provider are kept: the stand-in's "news_list_with_hero", loaded from its playlist
        assertEquals(listOf("news_list_with_hero"), viewModel.state.widgetDataList.map { it.coreData.identifier })
        assertTrue(viewModel.state.widgetDataList.single().data is WidgetLoadState.Data<*>)
        assertEquals(null, viewModel.state.error)

        // Called before the click, as in each click test here, so the view model handles the tap.
        StartedApp.waitOutDoubleTapGuard()
        viewModel.setAction(LatestEvent.ArticleClick("Preview", "https://web.example/en/news/1?a=1", "news", false))
        shadowOf(Looper.getMainLooper()).idle()
        // The effect carries the link with "&webview=true" added after its existing query, and it
        // keeps the title and type.
        assertEquals(listOf(LatestScreenEvent.ArticleClicked("Preview", "https://web.example/en/news/1?a=1&webview=true", "news")), effects)
    }
}
