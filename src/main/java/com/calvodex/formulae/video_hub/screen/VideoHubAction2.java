/*
 * Defines the actions of the video hub screen as ViewModelState values. There is a shared no-op
 * action, and a click action that carries the id of the chosen video and compares by that id.
 */
package com.calvodex.formulae.video_hub.screen;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VideoHubAction2 implements ViewModelState {
   /**
    * Neither equals nor hashCode is overridden here, so this action is matched by identity with
    * INSTANCE.
    */
   public static final class VideoHubEmptyAction extends VideoHubAction2 {
      @NotNull
      public static final VideoHubEmptyAction INSTANCE;

      static {
         VideoHubEmptyAction var0 = new VideoHubEmptyAction();
         INSTANCE = var0;
      }
   }

   public static final class VideoClickAction extends VideoHubAction2 {
      public final long videoId;

      public VideoClickAction(long videoId) {
         this.videoId = videoId;
      }

      @Override
      public final boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else {
            // Two clicks on the same video are equal, and hashCode uses only videoId, so the two
            // methods stay consistent.
            return other instanceof VideoHubAction2.VideoClickAction && this.videoId == ((VideoHubAction2.VideoClickAction)other).videoId;
         }
      }

      @Override
      public final int hashCode() {
         return Long.hashCode(this.videoId);
      }

      @Override
      @NotNull
      public final String toString() {
         return "OnVideoClick(videoId=" + this.videoId + ")";
      }
   }
}
