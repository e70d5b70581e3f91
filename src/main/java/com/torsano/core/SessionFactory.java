package com.torsano.core;

import dagger.internal.Factory;

/**
 * Each get() constructs a new StoryEventsImpl; no instance is shared between callers.
 */
public final class SessionFactory implements Factory<StoryEventsImpl> {

   public static final class Holder {

      public static final SessionFactory INSTANCE = new SessionFactory();
   }
   @Override
   public final StoryEventsImpl get() {
      return new StoryEventsImpl();
   }
}
