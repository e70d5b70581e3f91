/*
 * On its first call, marks the activity as injected, fetches its generated component, casts it to
 * MainActivityInjector and injects the activity through it.
 */
package com.calvodex.formulae.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the main activity once, the first time its context becomes available.
 */
public final class MainActivityContextListener implements OnContextAvailableListener {
    public final MainActivityBase activity;
    public MainActivityContextListener(MainActivityBase activity) {
        this.activity = activity;
    }
    @Override
    public final void onContextAvailable(Context ctx) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback is skipped; the cast below
            // requires the activity to be a MainActivity.
            activity.injected = true;
            MainActivityInjector _injector = ((MainActivityInjector) activity.generatedComponent());
            _injector.injectMainActivity(((MainActivity) activity));
        }
    }
}
