/*
 * Dagger factory, reached through the lazily initialized Holder.INSTANCE, that returns a new
 * ListViewBuilder for each get() call.
 */
package com.torsano.factory2;

import dagger.internal.Factory;

public final class ListViewBuilderFactory implements Factory<ListViewBuilder> {

   public static final class Holder {

      public static final ListViewBuilderFactory INSTANCE = new ListViewBuilderFactory();
   }
   @Override
   public final ListViewBuilder get() {
      return new ListViewBuilder();
   }
}
