/*
 * Base activity for the video player that ties Hilt dependency injection into the activity
 * lifecycle. The constructor registers a listener that injects once a context is available. View
 * models get Hilt's activity factory wrapped around the default one. generatedComponent builds a
 * single ActivityComponentManager on first use and reuses it afterwards.
 */
package com.calvodex.formulae.video_player;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.calvodex.formulae.common.base.activity.PictureInPictureActivity;

public abstract class VideoPlayerBaseActivity extends PictureInPictureActivity implements GeneratedComponentManager<Object> {
   /**
    * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
    * from another thread.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set by VideoPlayerInjectionListener just before injecting, so injection never runs twice.
    */
   public boolean injected = false;

   public VideoPlayerBaseActivity() {
      this.addOnContextAvailableListener(new VideoPlayerInjectionListener(this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Lazily creates the component manager with double-checked locking
   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }
}
