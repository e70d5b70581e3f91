/*
 * Holds a target, a URI and a type code, and on click passes the target, the URI and the clicked
 * view to one of two static URL handlers.
 */
package com.pl.library.fdp.core.widgets.interstitial.templates;

import android.net.Uri;
import android.view.View;

import com.pl.library.fdp.core.widgets.popup.templates.Template2Popup;

/**
 * Shared click listener: type 0 forwards to the interstitial activity, any other type to the popup.
 */
public final class InterstitialClickListener implements View.OnClickListener {
    public final int listenerType;
    public final Object target;
    public final Uri uri;

    public InterstitialClickListener(Object target, Uri uri, int listenerType) {
        this.listenerType = listenerType;
        this.target = target;
        this.uri = uri;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The target is cast according to the type, so a target that does not match its type code
        // fails with ClassCastException only when the view is clicked.
        switch (this.listenerType) {
            case 0:
                InterstitialDefaultTemplateActivity.onUrlClicked((InterstitialDefaultTemplateActivity) this.target, this.uri, view);
                break;
            default:
                Template2Popup.onUriClick((Template2Popup) this.target, this.uri, view);
                break;
        }
    }
}
