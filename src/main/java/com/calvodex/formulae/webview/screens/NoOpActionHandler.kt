/*
 * A WebViewAction callback that discards every action it receives.
 */
package com.calvodex.formulae.webview.screens

val NoOpActionHandler = { _: WebViewAction -> }
