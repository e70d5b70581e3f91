package com.calvodex.formulae.video_player.entity;

import androidx.compose.foundation.layout.u1;
import androidx.compose.runtime.g0;
import androidx.compose.runtime.g0$b;
import androidx.compose.runtime.j;
import androidx.compose.ui.h;

import com.calvodex.formulae.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies the icon resources and icon modifier for one control layout.
 */
public abstract class VideoControlIcon {
   @NotNull
   public abstract h getIconModifier(float iconSize, @Nullable j composer);

   public abstract int getCloseIconRes();

   public abstract int getPrimaryIconRes();

   public abstract int getPipIconRes();

   /**
    * Both exit variants share the exit-full-screen and picture-in-picture icons. They differ only
    * in close icon resource.
    */
   public abstract static class ExitFullScreenControlIcon extends VideoControlIcon {
      public final int exitFullScreenIconRes;
      public final int pipIconRes;

      public ExitFullScreenControlIcon() {
         this.exitFullScreenIconRes = R.drawable.ic_fullscreen_exit;
         this.pipIconRes = R.drawable.ic_picture_in_picture;
      }

      @Override
      @NotNull
      public final h getIconModifier(float iconSize, @Nullable j composer) {
         // e(...) and E() stay paired around the modifier build. This version ignores iconSize.
         composer.e(1832480519);
         g0$b runtimeMarker = g0.a_4;
         h iconModifier = u1.e(h.a.a);
         composer.E();
         return iconModifier;
      }

      @Override
      public final int getPrimaryIconRes() {
         return this.exitFullScreenIconRes;
      }

      @Override
      public final int getPipIconRes() {
         return this.pipIconRes;
      }

      /**
       * Returns R.drawable.ic_close, the same resource as ExitFullScreenCloseIcon.
       */
      public static final class ExitFullScreenCloseAltIcon extends ExitFullScreenControlIcon {
         @NotNull
         public static final ExitFullScreenCloseAltIcon INSTANCE;
         public static final int closeIconRes = R.drawable.ic_close;

         @Override
         public final int getCloseIconRes() {
            return closeIconRes;
         }

         static {
            ExitFullScreenCloseAltIcon var0 = new ExitFullScreenCloseAltIcon();
            INSTANCE = var0;
         }
      }

      public static final class ExitFullScreenCloseIcon extends ExitFullScreenControlIcon {
         @NotNull
         public static final ExitFullScreenCloseIcon INSTANCE;
         public static final int closeIconRes = R.drawable.ic_close;

         @Override
         public final int getCloseIconRes() {
            return closeIconRes;
         }

         static {
            ExitFullScreenCloseIcon var0 = new ExitFullScreenCloseIcon();
            INSTANCE = var0;
         }
      }
   }

   /**
    * The close icon and the primary icon both return fullScreenIconRes.
    */
   public static final class FullScreenControlIcon extends VideoControlIcon {
      @NotNull
      public static final FullScreenControlIcon INSTANCE;
      public static final int fullScreenIconRes = R.drawable.ic_video_player_full_screen;
      public static final int pipIconRes = R.drawable.ic_picture_in_picture;

      @Override
      public final int getCloseIconRes() {
         return fullScreenIconRes;
      }

      @Override
      public final int getPrimaryIconRes() {
         return fullScreenIconRes;
      }

      @Override
      public final int getPipIconRes() {
         return pipIconRes;
      }

      @Override
      @NotNull
      public final h getIconModifier(float iconSize, @Nullable j composer) {
         composer.e(509251334);
         g0$b runtimeMarker = g0.a_4;
         // Only this version uses iconSize.
         h fullScreenIconModifier = androidx.compose.foundation.layout.AspectRatioKt.aspectRatio(u1.g(h.a.a), iconSize, false);
         composer.E();
         return fullScreenIconModifier;
      }

      static {
         FullScreenControlIcon var0 = new FullScreenControlIcon();
         INSTANCE = var0;
      }
   }
}
