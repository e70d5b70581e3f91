/*
 * Holds one value with no key; write and delete report success.
 */
package com.pl.library.fdp.data.storage

interface DataStore<T> {

    fun read(): T?

    fun write(data: T): Boolean

    fun delete(): Boolean
}
