/*
 * Callback with no-argument success and error notifications; neither carries a value or a cause.
 */
package com.torsano.core;

public interface ResultCallback {
   void onError();

   void onSuccess();
}
