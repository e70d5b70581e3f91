/*
 * Supplies the Picasso image loader from the app-wide component, shaped as a function so it can
 * serve as a lazy initializer.
 */
package com.torsano.ui.list.clips

import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.squareup.picasso.Picasso

internal object ImageLoaderProvider : () -> Picasso {
    override fun invoke(): Picasso {
        return (GlobalComponentProvider.getGlobalComponent() as AppComponent).imageLoaderProvider.get()
    }
}
