/*
 * Click listener that confirms a WebView JavaScript dialog's JsResult whichever button was
 * pressed, since the button index is ignored.
 */
package com.torsano.ui.link;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsConfirmListener implements DialogInterface.OnClickListener {

   public final JsResult jsResult;

   @Override
   public void onClick(DialogInterface dialog, int which) {
      JsResult result = this.jsResult;
      // When there is no JsResult, the click does nothing.
      if(result != null) {
         result.confirm();
      }
   }

   public JsConfirmListener(JsResult jsResult) {
      super();
      this.jsResult = jsResult;
   }
}
