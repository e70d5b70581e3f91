package com.torsano.di2

import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import com.torsano.pager.ClipFragment

/**
 * The SDK's root component as the screens see it (GlobalComponentProvider). AppComponent
 * implements it.
 */
internal interface StoryComponent {
    /** Sets ClipFragment's @Inject fields. */
    fun inject(clipFragment: ClipFragment)

    fun picasso(): Picasso

    fun imageCache(): LruCache
}
