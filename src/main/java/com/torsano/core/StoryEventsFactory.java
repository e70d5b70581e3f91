/*
 * Dagger factory whose single Holder.INSTANCE keeps no state of its own and returns a new
 * StoryEventsImpl from each get() call.
 */
package com.torsano.core;

import dagger.internal.Factory;

public final class StoryEventsFactory implements Factory<StoryEventsImpl> {

   public static final class Holder {

      public static final StoryEventsFactory INSTANCE = new StoryEventsFactory();
   }
   @Override
   public final StoryEventsImpl get() {
      return new StoryEventsImpl();
   }
}
