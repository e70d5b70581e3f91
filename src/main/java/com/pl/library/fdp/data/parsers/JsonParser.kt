/*
 * Two-way conversion between T and JSON text; fromJson may return null.
 */
package com.pl.library.fdp.data.parsers

interface JsonParser<T> {

    fun fromJson(data: String): T?

    fun toJson(data: T): String
}
