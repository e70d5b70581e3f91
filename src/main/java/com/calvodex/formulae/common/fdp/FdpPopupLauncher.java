/*
 * Opens FdpPopupActivity with a widget result when a Compose effect is disposed, not when this
 * object is built.
 */
package com.calvodex.formulae.common.fdp;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.DisposableEffectResult;

import com.pl.library.fdp.core.widgets.FdpWidgetResult;

public final class FdpPopupLauncher implements DisposableEffectResult {
    public final Context context;
    public final FdpWidgetResult result;

    public FdpPopupLauncher(Context context, FdpWidgetResult fdpWidgetResult) {
        this.context = context;
        this.result = fdpWidgetResult;
    }

    @Override
    public final void dispose() {
        Intent intent = new Intent(this.context, FdpPopupActivity.class);
        intent.putExtra("KEY_POPUP_DATA", this.result);
        // The close extra uses the same string as both key and value.
        intent.putExtra("KEY_CLOSE", "KEY_CLOSE");
        // The Intent has no flags added, so the Context given must be able to start an activity.
        this.context.startActivity(intent);
    }
}
