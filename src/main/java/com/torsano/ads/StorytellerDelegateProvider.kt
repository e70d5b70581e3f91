package com.torsano.ads

import com.torsano.Storyteller
import com.torsano.ui.list.StorytellerDelegate

/**
 * Hands out the delegate the host app registered on Storyteller.storytellerDelegate, read at each
 * call (the app may set it after the SDK has started); null when none is set.
 */
internal class StorytellerDelegateProvider {
    fun get(): StorytellerDelegate? = Storyteller.storytellerDelegate
}
