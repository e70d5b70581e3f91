/*
 * Wraps one EntryStore and exposes it as a read-only property.
 */
package com.torsano.clips3

import com.torsano.store.EntryStore

internal class ClipsRepositoryHolderN(val clipsRepository: EntryStore)
