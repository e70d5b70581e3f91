/*
 * Dagger factory, used through the shared Holder.INSTANCE, that has no dependencies or state and
 * returns a new ClipEventHandler per get() call.
 */
package com.torsano.ui.list.delegate;

import dagger.internal.Factory;

public final class ClipDelegateFactory implements Factory<ClipEventHandler> {

   public static final class Holder {

      public static final ClipDelegateFactory INSTANCE = new ClipDelegateFactory();
   }
   @Override
   public final ClipEventHandler get() {
      return new ClipEventHandler();
   }
}
