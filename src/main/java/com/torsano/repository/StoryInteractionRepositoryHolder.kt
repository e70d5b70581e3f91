package com.torsano.repository

import com.torsano.store.EntryStore

/**
 * Wraps one EntryStore, exposing it read-only as repository.
 */
internal class StoryInteractionRepositoryHolder(val repository: EntryStore)
