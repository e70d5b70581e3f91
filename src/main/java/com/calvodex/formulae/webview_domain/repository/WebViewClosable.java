/*
 * Declares a single close operation with no arguments and no result.
 */
package com.calvodex.formulae.webview_domain.repository;

public interface WebViewClosable {
    void close();
}
