/*
 * Default JsonParser on Moshi: implementers supply only adapter, and both directions delegate to
 * it.
 */
package com.pl.library.fdp.data.parsers

import com.squareup.moshi.JsonAdapter

interface MoshiJsonParser<T> : JsonParser<T> {

    override fun fromJson(data: String): T? {
        return adapter.fromJson(data)
    }

    override fun toJson(data: T): String {
        return adapter.toJson(data)
    }

    val adapter: JsonAdapter<T>
}
