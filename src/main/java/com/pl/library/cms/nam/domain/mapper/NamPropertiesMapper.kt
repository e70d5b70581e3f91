package com.pl.library.cms.nam.domain.mapper

/**
 * Turns a screen's raw string properties into the caller's own type.
 */
interface NamPropertiesMapper<T> {
    fun mapFrom(raw: Map<String, String>): T
}
