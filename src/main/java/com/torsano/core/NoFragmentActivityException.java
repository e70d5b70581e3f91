/*
 * Checked exception with a fixed message, raised when no FragmentActivity can be found.
 */
package com.torsano.core;

public final class NoFragmentActivityException extends Exception {

   public NoFragmentActivityException() {
      super("No FragmentActivity found");
   }
}
