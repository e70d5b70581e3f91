/*
 * On its first call, marks the modal activity as injected, then casts its generated component to
 * ModalActivityInjector and injects the activity through it.
 */
package com.calvodex.formulae.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the modal activity once, the first time its context becomes available.
 */
public final class ModalActivityContextListener implements OnContextAvailableListener {
    public final ModalActivityBase activity;

    public ModalActivityContextListener(ModalActivityBase activity) {
        this.activity = activity;
    }

    @Override
            public final void onContextAvailable(Context ctx) {
        if (!activity.injected) {
            // The flag is set before injecting so that later callbacks are skipped; the cast below
            // throws unless the activity is a ModalActivity.
            activity.injected = true;
            ModalActivityInjector _injector = ((ModalActivityInjector) activity.generatedComponent());
            _injector.injectModalActivity(((ModalActivity) activity));
        }
    }
}
