/*
 * Holds one value in an AtomicReference, so each thread sees the latest value set. Delete clears
 * it to null, and every call returns true.
 */
package com.pl.library.fdp.data.storage

import java.util.concurrent.atomic.AtomicReference

open class MemoryCache<T : Any>(
    initial: T? = null
) : DataStore<T> {

    private val cache = AtomicReference<T?>(initial)

    override fun delete(): Boolean {
        cache.set(null)
        return true
    }

    override fun read(): T? {
        return cache.get()
    }

    override fun write(data: T): Boolean {
        cache.set(data)
        return true
    }

}
