package com.calvodex.formulae.webview.entity;

import androidx.appcompat.view.f;
import androidx.compose.runtime.g0;
import androidx.compose.runtime.g0$b;
import androidx.compose.runtime.j;

import com.calvodex.formulae.common.base.compositions.UrlProviderLocal;
import com.calvodex.formulae.common_data.ServiceUrls;

import java.util.List;

import kotlin.collections.s;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebViewConfigKt {
    @NotNull
    public static final CustomWebViewExtras rememberWebViewConfig(boolean isFullscreen, boolean isJavaScriptEnabled, boolean isDomStorageEnabled, @Nullable BasicAuthEntity basicAuth, @Nullable j composer, int defaultMask) {
        composer.e(2063686699);
        // Each set bit in defaultMask picks one default: 1 turns fullscreen off, 2 turns
        // JavaScript on, 4 turns DOM storage on, 8 drops auth. Mask 6 keeps the caller's
        // fullscreen and auth but forces both storage flags on.
        boolean fullscreen = (defaultMask & 1) != 0 ? false : isFullscreen;
        boolean javaScriptEnabled = (defaultMask & 2) != 0 ? true : isJavaScriptEnabled;
        boolean domStorageEnabled = (defaultMask & 4) != 0 ? true : isDomStorageEnabled;
        BasicAuthEntity auth = (defaultMask & 8) != 0 ? null : basicAuth;
        g0$b tracer = g0.a_4;
        ServiceUrls serviceUrls = (ServiceUrls) composer.I(UrlProviderLocal.LocalServiceUrls);
        composer.e(-492369756);
        Object remembered = composer.f();
        // Built only when nothing is remembered yet, so later changes to the arguments or service
        // URLs are not picked up.
        if (remembered == j.a.a) {
            String baseUrl = serviceUrls.getBaseUrl();
            // The SSO host depends on the configured environment
            int ordinal = serviceUrls.environment.get().ordinal();
            // Ordinals 0 and 1 use fixed hosts, 2 builds "sso." plus the domain, and any other
            // ordinal throws.
            String ssoHost;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new androidx.startup.c();
                    }
                    ssoHost = android.support.v4.media.b.g("sso.").append(serviceUrls.domain.get()).toString();
                } else {
                    ssoHost = "sso.web.test.example";
                }
            } else {
                ssoHost = "sso.web.dev.example";
            }
            // Patterns for video, news and results page URLs
            String urlPrefix = new Regex("^https://[^/]+/[^/]+/").toString();
            List pathPatterns = s.g(new Regex[]{new Regex(f.c(urlPrefix, "video")), new Regex(f.c(urlPrefix, "news")),
                    new Regex(f.c(urlPrefix, "results"))});
            remembered = new CustomWebViewExtras(fullscreen, javaScriptEnabled, domStorageEnabled, auth, ssoHost, baseUrl, pathPatterns);
            composer.A(remembered);
        }
        composer.E();
        CustomWebViewExtras config = (CustomWebViewExtras) remembered;
        composer.E();
        return config;
    }
}
