package com.torsano.di2

/**
 * Static slot for the SDK's root component. StorytellerContentProvider.onCreate fills it before
 * anything reads it through GlobalComponentProvider.
 */
internal object StorytellerComponentHolder {
    @JvmField
    var storytellerGlobalComponent: StoryComponent? = null
}
