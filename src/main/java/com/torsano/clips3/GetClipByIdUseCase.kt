package com.torsano.clips3

import com.torsano.store.EntryStore

/**
 * Looks clips up by id in the clips repository. Callers read clipsRepository directly.
 */
internal class GetClipByIdUseCase(val clipsRepository: EntryStore)
