/*
 * When closed, sets a marker cookie for the web base URL through the WebView cookie manager.
 */
package com.calvodex.formulae.webview_data.repository

import android.webkit.CookieManager
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.webview_domain.repository.WebViewClosable

class WebViewCookieRepository(private val cookieManager: CookieManager, val commonStore: ServiceUrls) : WebViewClosable {
    override fun close() {
        cookieManager.setCookie(commonStore.webBaseUrl(), "webviewCookie=true;")
    }
}
