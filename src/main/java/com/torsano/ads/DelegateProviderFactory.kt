package com.torsano.ads

import dagger.internal.Factory

/** Builds the StorytellerDelegateProvider of the root graph. */
internal class DelegateProviderFactory : Factory<StorytellerDelegateProvider> {
    override fun get(): StorytellerDelegateProvider = StorytellerDelegateProvider()

    object Holder {
        @JvmField
        val instance = DelegateProviderFactory()
    }
}
