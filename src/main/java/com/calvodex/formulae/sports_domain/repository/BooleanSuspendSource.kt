package com.calvodex.formulae.sports_domain.repository

/**
 * Writes a Boolean from a suspend function, so callers must run inside a coroutine.
 */
interface BooleanSuspendSource {

    suspend fun save(value: Boolean)

}
