/*
 * Models video aspect ratios as an abstract width-to-height ratio. Its one concrete kind,
 * FillWidthAspectRatio, is fixed at 16:9 and shared through fillWidth. The companion holds no
 * members.
 */
package com.calvodex.formulae.video_player.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VideoAspectRatio {
   @NotNull
   public static final VideoAspectRatioCompanion Companion = new VideoAspectRatioCompanion();

   /**
    * Every FillWidthAspectRatio holds the same value, so any instance equals this one.
    */
   @NotNull
   public static final FillWidthAspectRatio fillWidth = new FillWidthAspectRatio();

   /**
    * Width divided by height; for example, 16 / 9 gives 1.7777778.
    */
   public abstract float getRatio();

   public static final class FillWidthAspectRatio extends VideoAspectRatio {
      public final float value;

      public FillWidthAspectRatio() {
         // 16:9
         this.value = 1.7777778F;
      }

      @Override
      public final float getRatio() {
         return this.value;
      }

      @Override
      public final boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof FillWidthAspectRatio)) {
            return false;
         }
         FillWidthAspectRatio that = (FillWidthAspectRatio) other;
         // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
         // equals consistent with Float.hashCode.
         return Float.compare(this.value, that.value) == 0;
      }

      @Override
      public final int hashCode() {
         return Float.hashCode(this.value);
      }

      @Override
      @NotNull
      public final String toString() {
         return "FillWidth(value=" + this.value + ")";
      }
   }

   public static final class VideoAspectRatioCompanion {
   }
}
