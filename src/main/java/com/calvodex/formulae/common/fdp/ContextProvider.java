/*
 * Returns the Context held in a Hilt module's field, passing it through k.i first.
 */
package com.calvodex.formulae.common.fdp;

import android.content.Context;

import androidx.compose.ui.graphics.k;

public final class ContextProvider implements dagger.internal.b {
    public static Context provideContext(dagger.hilt.android.internal.modules.a module) {
        Context context = module.a;
        k.i(context);
        return context;
    }
}
