/*
 * Gives the modal activity the same Hilt wiring that MainActivityBase gives the main activity, but
 * on top of PictureInPictureActivity. The constructor registers ModalActivityContextListener,
 * which injects once the context exists. The component manager is created lazily. View models come
 * from Hilt's activity factory, which is layered over the superclass factory.
 */
package com.calvodex.formulae.main;

import androidx.lifecycle.ViewModelProvider;

import com.calvodex.formulae.common.base.activity.PictureInPictureActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ModalActivityBase extends PictureInPictureActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked first null check in generatedComponent sees a manager fully
   * built by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Read and set only by ModalActivityContextListener, so that injection happens at most once.
   */
  public boolean injected = false;

  public ModalActivityBase() {
    addOnContextAvailableListener(new ModalActivityContextListener(this));
  }

  @Override
          public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
          public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
