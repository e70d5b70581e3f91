package com.calvodex.formulae.video_common.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

public final class VideoComponentsKt {
   // Pill-shaped badge showing the formatted video duration
   public static final void DurationBadge(int $changed, int $default, long videoDurationMillis, @Nullable Composer parentComposition, @Nullable Modifier modifier) {
      // Bit 0 of $default means modifier was omitted, and bit 1 means videoDurationMillis was
      // omitted.
      // The badge is the compiler-built DurationBadge of ThumbnailComponents.kt (same parameter order, so the same change bits).
      ThumbnailComponentsKt.DurationBadge(modifier, videoDurationMillis, parentComposition, $changed, $default);
   }
}
