/*
 * Cleanup handle for a Compose DisposableEffect around video playback. When the effect leaves
 * composition, it tells the view model to stop the given video and unregisters the control
 * broadcast receiver.
 */
package com.calvodex.formulae.video_player.components;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.DisposableEffectResult;

public final class VideoPlayerReceiverObserver implements DisposableEffectResult {
   public final ComponentActivity activity;
   public final ControlReceiver receiver;
   public final VideoPlayerControlViewModel viewModel;
   public final long videoId;

   public VideoPlayerReceiverObserver(long videoId, ComponentActivity activity, ControlReceiver receiver, VideoPlayerControlViewModel viewModel) {
      this.viewModel = viewModel;
      this.videoId = videoId;
      this.activity = activity;
      this.receiver = receiver;
   }

   @Override
   public final void dispose() {
      // The stop action is sent before unregistering; unregisterReceiver throws
      // IllegalArgumentException if the receiver is not registered.
      this.viewModel.sendAction(new VideoPlayerAction.OnStopVideoPlayer(this.videoId));
      this.activity.unregisterReceiver(this.receiver);
   }
}
