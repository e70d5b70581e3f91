/*
 * Dagger factory, used through Holder.INSTANCE, that builds a fresh SharedEventSource, and with it
 * a fresh event flow, on each get() call.
 */
package com.torsano.core;

import dagger.internal.Factory;

public final class SharedEventSourceFactory implements Factory<SharedEventSource> {

   public static final class Holder {

      public static final SharedEventSourceFactory INSTANCE = new SharedEventSourceFactory();
   }
   @Override
   public final SharedEventSource get() {
      return new SharedEventSource();
   }
}
