/*
 * Groups the options for a web view screen: back, loading and redirection flags, optional basic
 * auth, the SSO path and base URL, and regexes for forced redirects.
 */
package com.calvodex.formulae.webview.entity

data class CustomWebViewExtras(
    val useExternalRedirection: Boolean,
    val useInternalBackHandler: Boolean,
    val useInternalLoading: Boolean,
    val basicAuth: BasicAuthEntity?,
    val ssoWebPath: String,
    val baseUrl: String,
    val forceRedirectUrls: List<Regex>
)
