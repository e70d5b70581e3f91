/*
 * Waits for the activity's context to become available, then runs that activity's injection one
 * time, using the activity's public injected flag as the guard.
 */
package com.calvodex.formulae.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WebViewContextListener implements OnContextAvailableListener {
    public final WebViewHiltActivity activity;

    public WebViewContextListener(WebViewHiltActivity webViewHiltActivity) {
        this.activity = webViewHiltActivity;
    }

    // Injects the activity once, as soon as its context becomes available
    @Override
    public final void onContextAvailable(Context context) {
        boolean alreadyInjected = this.activity.injected;
        if (alreadyInjected) {
            return;
        }
        // The flag is set before injecting, so a repeated callback returns early. The cast below
        // requires the hosting activity to be a WebViewFallBackActivity; any other subclass throws
        // ClassCastException.
        this.activity.injected = true;
        ((WebViewActivityInjector) this.activity.generatedComponent()).inject((WebViewFallBackActivity) this.activity);
    }
}
