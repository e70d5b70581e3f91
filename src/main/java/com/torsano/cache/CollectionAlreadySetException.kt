package com.torsano.cache

/**
 * Thrown when a clips data source, once frozen, is asked to switch to another collection.
 */
internal class CollectionAlreadySetException(
    collection: String,
    currentCollection: String,
) : IllegalStateException("Cannot set collection $collection: collection $currentCollection is already set")
