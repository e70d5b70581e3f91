/*
 * Singleton function object that creates a new empty FrameLayout for each context passed in. It
 * serves as an AndroidView factory.
 */
package com.calvodex.formulae.common.fdp

import android.content.Context
import android.widget.FrameLayout

object FrameLayoutFactory : Function1<Context, FrameLayout> {
    override fun invoke(context: Context): FrameLayout {
        return FrameLayout(context)
    }
}
