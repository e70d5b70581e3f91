/*
 * Declares reading the current URL, which may be null, and reloading.
 */
package com.calvodex.formulae.webview_domain.repository;

import org.jetbrains.annotations.Nullable;

public interface WebViewController {
    @Nullable
    String getUrl();

    void reload();
}
