/*
 * Wraps a string store and converts values to and from JSON with the given parser. Any exception
 * from the parser or the underlying store becomes false or null instead of propagating.
 */
package com.pl.library.fdp.data.storage

import com.pl.library.fdp.data.parsers.JsonParser

open class JsonStore<T : Any>(
    private val store: DataStore<String>,
    private val jsonParser: JsonParser<T>
) : DataStore<T> {

    override fun delete(): Boolean =
        try {
            store.delete()
        } catch (e: Exception) {
            false
        }

    override fun read(): T? =
        try {
            store.read()?.let {
                jsonParser.fromJson(it)
            }
        } catch (e: Exception) {
            // Corrupt, undecryptable or unparsable content reads back as null, the same as having
            // no data.
            null
        }

    override fun write(data: T): Boolean =
        try {
            val json = jsonParser.toJson(data)
            store.write(json)
        } catch (e: Exception) {
            false
        }

}
