/*
 * Dagger factory reached through the shared Holder.INSTANCE that returns a new ContentEvents on
 * every get() call.
 */
package com.torsano.core;

import dagger.internal.Factory;

public final class ContentEventsFactory implements Factory<ContentEvents> {

   public static final class Holder {

      /**
       * The factory keeps no state, so one lazily created instance serves every caller.
       */
      public static final ContentEventsFactory INSTANCE = new ContentEventsFactory();
   }
   @Override
   public final ContentEvents get() {
      return new ContentEvents();
   }
}
