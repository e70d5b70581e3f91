/*
 * Base activity that registers a context listener in its constructor, so injection runs once the
 * activity's context is attached during creation. It lazily builds a single Hilt
 * ActivityComponentManager and serves the component graph from it. The injected flag is shared
 * with WebViewContextListener, which reads and sets it. View models are created through Hilt's
 * activity factory, which wraps the default one.
 */
package com.calvodex.formulae.webview;

import androidx.lifecycle.ViewModelProvider;

import com.calvodex.formulae.common.base.activity.PictureInPictureActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class WebViewHiltActivity extends PictureInPictureActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a manager published by one thread is fully visible to others that pass the
     * unlocked null check.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public WebViewHiltActivity() {
        // Added in the constructor so the listener is in place before the context-available
        // callback is dispatched.
        addOnContextAvailableListener(new WebViewContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models injected by Hilt can be created alongside
        // the default ones.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
