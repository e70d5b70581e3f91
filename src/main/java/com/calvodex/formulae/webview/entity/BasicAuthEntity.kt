/*
 * Carries basic-auth credentials for one base URL, with a default username and password.
 */
package com.calvodex.formulae.webview.entity

data class BasicAuthEntity(
    val baseUrlToAuthenticate: String,
    val username: String = "webview-user",
    val password: String = "YOUR_BASIC_AUTH_PASSWORD"
)
