package com.torsano.clips3

import com.torsano.store.EntryStore

/**
 * Gives the selected clip of the clips repository. Callers read clipsRepository directly.
 */
internal class GetSelectedClipUseCase(val clipsRepository: EntryStore)
