/*
 * Wraps a single EntryStore, exposed as a public read-only property.
 */
package com.torsano.clipads

import com.torsano.store.EntryStore

internal class ClipsRepositoryHolder(val clipsRepository: EntryStore)
