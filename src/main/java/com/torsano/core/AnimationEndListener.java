/*
 * Wraps a Kotlin no-argument function as an Animation.AnimationListener that calls it on each end
 * notification and does nothing on start or repeat.
 */
package com.torsano.core;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class AnimationEndListener implements Animation.AnimationListener {

   public final Function0<Unit> onEnd;

   public AnimationEndListener(Function0<Unit> onEnd) {
      this.onEnd = onEnd;
   }

   @Override
   public void onAnimationStart(@Nullable Animation animation) {}

   @Override
   public void onAnimationEnd(@Nullable Animation animation) {
      // The function is called with no arguments, so the ended Animation, which may be null, is
      // not passed on.
      this.onEnd.invoke();
   }

   @Override
   public void onAnimationRepeat(@Nullable Animation animation) {}
}
