/*
 * Builds a CustomWebViewExtras the first time it runs at a given composition position and
 * remembers it, so later recompositions return the same object. Default arguments are resolved
 * from a bitmask, and the service URLs come from a composition local. The SSO host and the page
 * path patterns are then derived from those URLs. The value is remembered without keys, so changed
 * arguments on later calls have no effect.
 */
package com.calvodex.formulae.webview.entity;

import androidx.compose.runtime.Composer;

import com.calvodex.formulae.common.base.compositions.UrlProviderLocalKt;
import com.calvodex.formulae.common_data.ServiceUrls;

import java.util.List;

import java.util.Arrays;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebViewConfigKt {
    @NotNull
    public static final CustomWebViewExtras rememberWebViewConfig(boolean isFullscreen, boolean isJavaScriptEnabled, boolean isDomStorageEnabled, @Nullable BasicAuthEntity basicAuth, @Nullable Composer composer, int defaultMask) {
        composer.startReplaceableGroup(2063686699);
        // Each bit of defaultMask marks an omitted argument: 1 fullscreen (false), 2 JavaScript
        // (true), 4 DOM storage (true), 8 basic auth (null). For example, a mask of 6 keeps the
        // passed fullscreen and auth values but forces JavaScript and DOM storage on.
        boolean fullscreen = (defaultMask & 1) != 0 ? false : isFullscreen;
        boolean javaScriptEnabled = (defaultMask & 2) != 0 ? true : isJavaScriptEnabled;
        boolean domStorageEnabled = (defaultMask & 4) != 0 ? true : isDomStorageEnabled;
        BasicAuthEntity auth = (defaultMask & 8) != 0 ? null : basicAuth;
        ServiceUrls serviceUrls = (ServiceUrls) composer.consume(UrlProviderLocalKt.getLocalUrlProvider());
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        // The empty sentinel means nothing is stored at this position yet, and only then is the
        // config built.
        if (remembered == Composer.Companion.getEmpty()) {
            String baseUrl = serviceUrls.webBaseUrl();
            // The SSO host depends on the configured environment
            int ordinal = serviceUrls.getEnvironmentRepo().get().ordinal();
            String ssoHost;
            // Ordinals 0 and 1 use fixed hosts. Ordinal 2 prefixes "sso." to the value from the
            // temporary production repository. Any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    ssoHost = "sso." + serviceUrls.getTemporaryWebProdUrlRepository().get();
                } else {
                    ssoHost = "sso.web.test.example";
                }
            } else {
                ssoHost = "sso.web.dev.example";
            }
            // Patterns for video, news and results page URLs
            String urlPrefix = new Regex("^https://[^/]+/[^/]+/").toString();
            List<Regex> pathPatterns = Arrays.asList(new Regex(urlPrefix + "video"), new Regex(urlPrefix + "news"),
                    new Regex(urlPrefix + "results"));
            remembered = new CustomWebViewExtras(fullscreen, javaScriptEnabled, domStorageEnabled, auth, ssoHost, baseUrl, pathPatterns);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        CustomWebViewExtras config = (CustomWebViewExtras) remembered;
        composer.endReplaceableGroup();
        return config;
    }
}
