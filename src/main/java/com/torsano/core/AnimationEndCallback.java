/*
 * Adapts a Kotlin no-argument function to Android's Animation.AnimationListener. The function runs
 * on each end notification, and start and repeat notifications are ignored.
 */
package com.torsano.core;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class AnimationEndCallback implements Animation.AnimationListener {

   public final Function0<Unit> onEnd;

   @Override
   public void onAnimationEnd(@Nullable Animation animation) {
      // The animation argument is not used, so the function still runs when the framework passes
      // null.
      this.onEnd.invoke();
   }

   @Override
   public void onAnimationRepeat(@Nullable Animation animation) { }

   @Override
   public void onAnimationStart(@Nullable Animation animation) { }

   public AnimationEndCallback(Function0<Unit> onEnd) {
      super();
      this.onEnd = onEnd;
   }
}
