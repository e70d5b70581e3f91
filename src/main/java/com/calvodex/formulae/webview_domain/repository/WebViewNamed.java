/*
 * Declares access to an optional name that may be null.
 */
package com.calvodex.formulae.webview_domain.repository;

import org.jetbrains.annotations.Nullable;

public interface WebViewNamed {
    @Nullable
    String getName();
}
