/*
 * Resolves a WebView JavaScript dialog's JsResult as cancelled when the Android dialog showing it
 * is cancelled.
 */
package com.torsano.ui.link;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsCancelListener implements DialogInterface.OnCancelListener {

   public final JsResult jsResult;

   @Override
   public void onCancel(DialogInterface dialog) {
      JsResult result = this.jsResult;
      // A null result is tolerated, and the cancel is then ignored.
      if(result != null) {
         result.cancel();
      }
   }

   public JsCancelListener(JsResult jsResult) {
      super();
      this.jsResult = jsResult;
   }
}
