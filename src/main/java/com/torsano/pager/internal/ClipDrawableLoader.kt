/*
 * When invoked with a loaded drawable, binds it as the fragment's header, together with the
 * fragment's current title image URL and title.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import android.graphics.drawable.Drawable

internal class ClipDrawableLoader(
    private val fragment: ClipFragment,
) : suspend (Drawable) -> Unit {

    override suspend fun invoke(drawable: Drawable) {
        fragment.bindHeader(drawable, fragment.feedTitleImageUrl, fragment.feedTitle)
    }
}
