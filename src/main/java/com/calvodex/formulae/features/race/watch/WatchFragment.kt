/*
 * Shows a language-specific web page in a WebView and stops the hosting pager from swiping while
 * the page's tab bar is being touched. Dependencies are injected in onAttach. setupViews then
 * registers the refresh listener, starts observing the language and configures the WebView, and
 * every resume asks the view model to refresh. When a page finishes loading, injected scripts hide
 * the cookie banner and hook the tab bar's touches to the bridge exposed as "android". The bridge
 * toggles swipeAllowed on the parent SwipeControlledViewPager.
 */
package com.calvodex.formulae.features.race.watch

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.di.appComponent
import com.calvodex.formulae.common.ui.utils.observe
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.common.ui.views.SwipeControlledViewPager
import javax.inject.Inject

class WatchFragment : BaseFragment() {
    companion object {
        /**
         * The {language} placeholder is replaced with each emitted language, and "?app=true" is
         * appended before loading.
         */
        private const val BASE_URL = "https://www.racing-series.example/{language}/watch/ways-to-watch"
    }

    @Inject
    lateinit var viewModel: WatchViewModel

    private var firstResume = true

    private fun observeLanguage() {
        // Every emission reloads the page, even if the language value is the same as before.
        observe(viewModel.language(), this) { language ->
            requireView().findViewById<WebView>(R.id.watch_content).loadUrl("${BASE_URL.replace("{language}", language)}?app=true")
        }
    }

    private fun onForceRefresh() {
        viewModel.refresh()
    }

    /**
     * The safe cast and the nullable view make this do nothing when the fragment has no view or
     * its parent is not a SwipeControlledViewPager.
     */
    private fun onWebViewTabEndTouch() {
        (view?.parent as? SwipeControlledViewPager)?.swipeAllowed = true
    }

    private fun onWebViewTabStartTouch() {
        (view?.parent as? SwipeControlledViewPager)?.swipeAllowed = false
    }

    override fun getLayoutId() = R.layout.fragment_watch

    override fun onAttach(context: Context) {
        // viewModel is lateinit, so it must be injected here before observeLanguage or onResume
        // reads it.
        super.onAttach(context)
        (requireActivity().application as FormEApplication).appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewBound() {
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        if (firstResume) {
            firstResume = false
        }
    }

    override fun setupViews() {
        setOnForceRefreshListener(::onForceRefresh)
        observeLanguage()
        // Keeps spinning until the page's progress reaches 100.
        requireView().findViewById<LoadingIndicator>(R.id.watch_loading).startSpinning()
        requireView().findViewById<WebView>(R.id.watch_content).apply {
            webViewClient = WebViewClient()
            settings.userAgentString = "Android WebView"
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            // The name "android" must match the object that the scripts below call.
            addJavascriptInterface(WatchBridge(::onWebViewTabStartTouch, ::onWebViewTabEndTouch), "android")
            // Replaces the plain client set above, so links open inside this WebView; the chrome
            // client set above is replaced the same way below.
            webViewClient = WebViewUrlClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    if (newProgress == 100) {
                        // The progress callback can arrive after the fragment's view is gone, and
                        // requireView would throw in that case.
                        if (this@WatchFragment.context != null && this@WatchFragment.view != null) {
                            requireView().findViewById<LoadingIndicator>(R.id.watch_loading).stopSpinning()
                            // hide the cookie banner and report tab touches to the app
                            requireView().findViewById<WebView>(R.id.watch_content).evaluateJavascript("document.getElementsByClassName(\"cookie-policy\")[0].style.visibility = \"hidden\"", null)
                            // A touchstart on the tab bar reaches the bridge, which was built with
                            // onWebViewTabStartTouch and onWebViewTabEndTouch.
                            requireView().findViewById<WebView>(R.id.watch_content).evaluateJavascript("document.getElementsByClassName(\"js-tab-nav__list tab-nav__list\")[0].addEventListener(\"touchstart\", function(){ android.onTouchStart() })", null)
                            requireView().findViewById<WebView>(R.id.watch_content).evaluateJavascript("document.getElementsByClassName(\"js-tab-nav__list tab-nav__list\")[0].addEventListener(\"touchend\", function(){ android.onTouchEnd() })", null)
                        }
                    }
                }
            }
        }
    }
}
