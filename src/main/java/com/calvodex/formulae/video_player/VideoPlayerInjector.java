/*
 * Injection hook that the activity's generated component is cast to, in order to populate a
 * VideoPlayerDeeplinkActivity.
 */
package com.calvodex.formulae.video_player;

public interface VideoPlayerInjector {
   void inject(VideoPlayerDeeplinkActivity activity);
}
