/*
 * Value holder for the aspect ratio of the video controls, compared and hashed by its float ratio,
 * with defaultRatio set to 16:9.
 */
package com.calvodex.formulae.video_player.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoControlAspectRatio {
   @NotNull
   public static final VideoControlAspectRatioCompanion Companion = new VideoControlAspectRatioCompanion();

   // 16:9
   @NotNull
   public static final VideoControlAspectRatio defaultRatio = new VideoControlAspectRatio(1.7777778F);

   /**
    * Width over height, for example 1.7777778 for 16:9; any float, including zero, negative or
    * NaN, is stored as given.
    */
   public final float ratio;

   public VideoControlAspectRatio(float ratio) {
      this.ratio = ratio;
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof VideoControlAspectRatio)) {
         return false;
      }
      VideoControlAspectRatio that = (VideoControlAspectRatio) other;
      // Float.compare keeps equals consistent with hashCode, so NaN ratios equal each other while
      // 0.0 and -0.0 differ.
      return Float.compare(this.ratio, that.ratio) == 0;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.ratio);
   }

   @Override
   @NotNull
   public final String toString() {
      return "VideoControlAspectRatio(value=" + this.ratio + ")";
   }

   public static final class VideoControlAspectRatioCompanion {
   }
}
