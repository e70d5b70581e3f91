/*
 * Dagger factory, used through the shared Holder.INSTANCE, that returns a new PagerEventHandler
 * from each get() call.
 */
package com.torsano.ui.list.delegate;

import dagger.internal.Factory;

public final class ViewHolderFactory implements Factory<PagerEventHandler> {

   public static final class Holder {

      public static final ViewHolderFactory INSTANCE = new ViewHolderFactory();
   }
   @Override
   public final PagerEventHandler get() {
      return new PagerEventHandler();
   }
}
