/*
 * Drives two web-view pieces under Robolectric, using the dependencies from the application's
 * component. The first test composes WebViewController in a plain activity and waits until the
 * shadow web view records a load. It then fires the view model's page and chrome client callbacks
 * by hand and checks what reaches the WebViewCallbacks listener. The second test sends an Init
 * action to DetailViewModel and checks the state it derives. Both tests poll with idleUntil, which
 * runs the paused main looper between checks.
 */
package com.calvodex.formulae.webview

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.webview.components.WebViewController
import com.calvodex.formulae.webview.components.WebViewControllerViewModel
import com.calvodex.formulae.webview.entity.WebViewCallbacks
import com.calvodex.formulae.webview.screens.detail.DetailAction
import com.calvodex.formulae.webview.screens.detail.DetailScreenState
import com.calvodex.formulae.webview.screens.detail.DetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web-view component and the modal web page's view model, with the server stand-in up. */
@RunWith(RobolectricTestRunner::class)
class WebViewStackTest {
    private val app = ApplicationProvider.getApplicationContext<FormEApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()

    /**
     * Gives up silently after 200 rounds of about 50 ms each, roughly ten seconds of sleep. It
     * never throws, so a condition that never holds is reported by the assertion that follows it.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test fun controllerLoadsTheUrlInItsWebViewAndReportsTheTitle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = WebViewControllerViewModel(activity)
        val url = "${urls.webBaseUrl()}/en/tickets"
        val titles = mutableListOf<String>()
        activity.setContent {
            CompositionLocalProvider(
                LocalUrlProvider provides urls,
                LocalAnalytics provides Analytics(component.createAnalyticsTracker()),
            ) {
                // no progress indicator: its endless animation would keep the paused looper busy
                WebViewController(
                    displayLoadingStateIndicator = false, progressIndicatorLambda = {}, url = url,
                    webViewInfo = WebViewCallbacks().apply { onUrlChanged = { titles += it } }, viewModel = viewModel,
                )
            }
        }
        // Composition has already stored the web view in the state by this point; if it had not,
        // the non-null assertion would throw here.
        val webView = viewModel.state.webView!!
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // Robolectric's web view loads nothing, so the test calls the clients' callbacks itself.
        // The exact list asserted below means only the title callback put an entry into
        // onUrlChanged.
        viewModel.state.client.onPageStarted(webView, url, null)
        viewModel.state.chromeClient.onReceivedTitle(webView, "Tickets")
        idleUntil { titles.isNotEmpty() }
        assertEquals(listOf("Tickets"), titles)
    }

    @Test fun modalDetailSharesTheArticleUrlOfItsItem() {
        val viewModel = DetailViewModel(urls, ArticleUseCase(component.cmsRepositoryAProvider.get()))
        // The state's URL checked below is built by newsUrl from a slug and the id 1009, not
        // copied from the URL passed in Init. The title, by contrast, is passed through unchanged.
        viewModel.setAction(DetailAction.Init("Preview", "https://example/x", 1009L))
        idleUntil { viewModel.state.url.isNotEmpty() }
        val state: DetailScreenState = viewModel.state
        assertEquals(urls.newsUrl("riverside-preview-what-to-watch", 1009L), state.url)
        assertEquals("Preview", state.title)
        assertEquals(urls.webHost(), state.baseUrl)
    }
}
