package com.pl.library.fdp.data.storage

/**
 * A data store implementation that read operations wrap read operations in a memory cache to reduce parsing/disk-reads.
 */
open class CachedStore<T : Any>(
    private val fileStore: DataStore<T>,
    private val memoryCache: DataStore<T>
) : DataStore<T> {
    override fun delete(): Boolean {
        // && short-circuits: if the file delete fails, the memory cache keeps its value.
        return fileStore.delete() && memoryCache.delete()
    }

    override fun read(): T? {
        val cachedValue = memoryCache.read()
        if (cachedValue != null) {
            return cachedValue
        }

        // A file hit is copied into memory so later reads skip the file.
        return fileStore.read()?.also { memoryCache.write(it) }
    }

    override fun write(data: T): Boolean {
        // To ensure both stores remain in sync, we perform the operation on the memoryCache only if the file store
        // succeeds.
        return fileStore.write(data) && memoryCache.write(data)
    }
}
