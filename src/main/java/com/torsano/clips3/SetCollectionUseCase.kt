package com.torsano.clips3

import com.torsano.store.EntryStore

/**
 * Sets the collection the clips repository loads. Callers read clipsRepository directly.
 */
internal class SetCollectionUseCase(val clipsRepository: EntryStore)
