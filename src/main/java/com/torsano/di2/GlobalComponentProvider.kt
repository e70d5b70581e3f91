/*
 * Returns the global StoryComponent stored in StorytellerComponentHolder and throws
 * UninitializedPropertyAccessException while that holder value is still null.
 */
package com.torsano.di2



internal object GlobalComponentProvider {

    @JvmStatic
    fun getGlobalComponent(): StoryComponent {
        return StorytellerComponentHolder.storytellerGlobalComponent
            ?: throw UninitializedPropertyAccessException("lateinit property storytellerGlobalComponent has not been initialized")
    }
}
