/*
 * Layout modes for the video player, each reporting a layout size: FixedLayoutMode reports 0 and
 * ExpandedLayoutMode reports 4. Both are singletons reached through INSTANCE.
 */
package com.calvodex.formulae.video_player.entity;

import org.jetbrains.annotations.NotNull;

public abstract class VideoLayoutMode {
   /**
    * Neither subclass overrides equals, so modes compare by identity with their INSTANCE.
    */
   public abstract int getLayoutSize();

   public static final class FixedLayoutMode extends VideoLayoutMode {
      @NotNull
      public static final FixedLayoutMode INSTANCE;

      static {
         FixedLayoutMode var0 = new FixedLayoutMode();
         INSTANCE = var0;
      }

      @Override
      public final int getLayoutSize() {
         return 0;
      }
   }

   public static final class ExpandedLayoutMode extends VideoLayoutMode {
      @NotNull
      public static final ExpandedLayoutMode INSTANCE;
      /**
       * Static and final with a literal value, so this is a compile-time constant readable without
       * an instance.
       */
      public static final int expandedSize = 4;

      @Override
      public final int getLayoutSize() {
         return expandedSize;
      }

      static {
         ExpandedLayoutMode var0 = new ExpandedLayoutMode();
         INSTANCE = var0;
      }
   }
}
