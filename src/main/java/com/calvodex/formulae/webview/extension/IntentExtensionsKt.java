/*
 * Reads the fallback destination stored in an intent under the destination class's name. Returns
 * null when no such extra is present.
 */
package com.calvodex.formulae.webview.extension;

import android.content.Intent;
import android.os.Build;

import com.calvodex.formulae.webview.navigation.WebViewFallBackDestination;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntentExtensionsKt {
    @Nullable
    public static final WebViewFallBackDestination getNavigationArgs(@NotNull Intent intent) {
        Object obj;
        // From API 33 the typed overload is used, because the untyped one is deprecated there.
        // Older versions only offer the untyped call, whose result is cast.
        if (Build.VERSION.SDK_INT >= 33) {
            obj = intent.getParcelableExtra(WebViewFallBackDestination.class.getName(), WebViewFallBackDestination.class);
        } else {
            obj = intent.getParcelableExtra(WebViewFallBackDestination.class.getName());
        }
        return (WebViewFallBackDestination) obj;
    }
}
