/*
 * Exposes the wrapped controller's getUrl value as the name, so a null result passes through
 * unchanged.
 */
package com.calvodex.formulae.webview_data.repository

import com.calvodex.formulae.webview_domain.repository.WebViewController
import com.calvodex.formulae.webview_domain.repository.WebViewNamed

class CustomTabsPackageNameRepository(private val customTabsPackageRepository: WebViewController) : WebViewNamed {
    override fun getName(): String? = customTabsPackageRepository.getUrl()
}
