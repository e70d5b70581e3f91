package com.torsano.clips3

import com.torsano.store.EntryStore

/**
 * Gives the clip feed of the clips repository (its settings flow). Callers read clipsRepository directly.
 */
internal class GetClipFeedUseCase(val clipsRepository: EntryStore)
