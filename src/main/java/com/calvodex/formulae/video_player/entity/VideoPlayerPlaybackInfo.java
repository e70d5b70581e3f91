/*
 * Immutable snapshot of playback state that holds the current position, total duration and a
 * progress value. Equality and hashing cover all three fields.
 */
package com.calvodex.formulae.video_player.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoPlayerPlaybackInfo {
   public final float progress;
   public final long videoDuration;
   public final long videoPosition;

   /**
    * Both this constructor and the int one produce an all-zero snapshot; the int argument is never
    * read.
    */
   public VideoPlayerPlaybackInfo() {
      this(0);
   }

   public VideoPlayerPlaybackInfo(int i) {
      this(0L, 0L, 0.0F);
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VideoPlayerPlaybackInfo)) {
         return false;
      } else {
         VideoPlayerPlaybackInfo that = (VideoPlayerPlaybackInfo)other;
         // Fields are checked in the order hashCode combines them, and progress uses
         // Float.compare, so a NaN progress equals another NaN progress.
         if (this.videoPosition != that.videoPosition) {
            return false;
         } else if (this.videoDuration != that.videoDuration) {
            return false;
         } else {
            return Float.compare(this.progress, that.progress) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Uses the usual 31-multiplier combination; for example, position 1, duration 2 and progress
      // 0.0 give (1*31+2)*31+0 = 1023.
      int result = Long.hashCode(this.videoPosition);
      result = result * 31 + Long.hashCode(this.videoDuration);
      return result * 31 + Float.hashCode(this.progress);
   }

   @Override
   @NotNull
   public final String toString() {
      return "VideoPlayerPlaybackInfo(videoPosition=" + this.videoPosition + ", videoDuration=" + this.videoDuration + ", progress=" + this.progress + ")";
   }

   /**
    * Values are stored as given, with no check that position lies within duration or that progress
    * matches position over duration.
    */
   public VideoPlayerPlaybackInfo(long videoPosition, long videoDuration, float progress) {
      this.videoPosition = videoPosition;
      this.videoDuration = videoDuration;
      this.progress = progress;
   }
}
