/*
 * Context-available callback that runs Hilt injection for its VideoPlayerBaseActivity a single
 * time.
 */
package com.calvodex.formulae.video_player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class VideoPlayerInjectionListener implements OnContextAvailableListener {
   public final VideoPlayerBaseActivity activity;

   public VideoPlayerInjectionListener(VideoPlayerBaseActivity activity) {
      this.activity = activity;
   }

   // Injects dependencies once, when the context first becomes available
   @Override
   public final void onContextAvailable(Context context) {
      VideoPlayerBaseActivity baseActivity = this.activity;
      if (!baseActivity.injected) {
         // The flag is set before inject, so a repeated callback skips injection; the cast
         // requires the activity to be a VideoPlayerDeeplinkActivity.
         baseActivity.injected = true;
         ((VideoPlayerInjector)baseActivity.generatedComponent()).inject((VideoPlayerDeeplinkActivity)baseActivity);
      }
   }
}
