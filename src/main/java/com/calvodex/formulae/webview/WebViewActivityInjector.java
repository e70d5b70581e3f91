/*
 * Declares the one call that injects dependencies into the fallback web view activity.
 */
package com.calvodex.formulae.webview;

public interface WebViewActivityInjector {
    void inject(WebViewFallBackActivity webViewFallBackActivity);
}
