/*
 * Declares a data-layer type that returns a non-null domain-level WebViewNamed.
 */
package com.calvodex.formulae.webview_data.repository;

import com.calvodex.formulae.webview_domain.repository.WebViewNamed;

import org.jetbrains.annotations.NotNull;

public interface WebViewDataRepository {
    @NotNull
    WebViewNamed getDomainRepository();
}
