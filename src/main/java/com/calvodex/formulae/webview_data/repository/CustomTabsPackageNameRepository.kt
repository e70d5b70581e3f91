package com.calvodex.formulae.webview_data.repository

import com.calvodex.formulae.webview_domain.repository.CustomTabsPackageSource
import com.calvodex.formulae.webview_domain.repository.WebViewNamed

/**
 * Despite the getUrl name, this exposes the Custom Tabs package chosen by the source's last
 * reload. It is null when none was found or before any reload.
 */
class CustomTabsPackageNameRepository(private val customTabsPackageRepository: CustomTabsPackageSource) : WebViewNamed {
    override val name: String?
        get() = customTabsPackageRepository.getUrl()
}
