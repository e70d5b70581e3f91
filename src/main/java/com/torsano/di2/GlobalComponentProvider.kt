package com.torsano.di2

import androidx.compose.ui.focus.l

internal object GlobalComponentProvider {

    /**
     * Fails with UninitializedPropertyAccessException when l.c_4 is null instead of returning
     * null.
     */
    fun getGlobalComponent(): StoryComponent {
        return l.c_4
            ?: throw UninitializedPropertyAccessException("lateinit property storytellerGlobalComponent has not been initialized")
    }
}
