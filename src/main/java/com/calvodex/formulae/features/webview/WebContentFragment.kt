package com.calvodex.formulae.features.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.utils.ArgumentProperty

/**
 * Older screens: a web page (argument `url`) or a piece of HTML (argument `html`) shown in the home
 * shell's centre; the URL wins when both are given.
 */
class WebContentFragment : BaseFragment() {

    val url: String? by ArgumentProperty()
    val html: String? by ArgumentProperty()

    override fun getLayoutId() = R.layout.fragment_web_content

    override fun setupViews() {
        requireView().findViewById<WebView>(R.id.webContent).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            val page = this@WebContentFragment.url
            val content = this@WebContentFragment.html
            when {
                page != null -> loadUrl(page)
                content != null -> loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
            }
        }
    }
}
