package com.calvodex.formulae.webview_domain.usecase

import com.calvodex.formulae.webview_domain.repository.WebViewClosable
import com.calvodex.formulae.webview_domain.repository.WebViewController

/**
 * Start-up preparation of web content: the web views' cookie and the Custom Tabs browser lookup.
 */
class WebViewInitUseCase(
    webViewCookieRepository: WebViewClosable,
    customTabsPackageRepository: WebViewController,
) {
    /** Sets the web views' cookie on the web host. */
    val webViews = Initializer { webViewCookieRepository.close() }

    /** Looks up the browser package that serves Custom Tabs. */
    val customTabs = Initializer { customTabsPackageRepository.reload() }

    fun interface Initializer {
        fun initialize()
    }
}
