/*
 * Wraps an EntryStore so it can be passed around as clipsRepository.
 */
package com.torsano.clips3

import com.torsano.store.EntryStore

internal class ClipsRepositoryHolder(val clipsRepository: EntryStore)
