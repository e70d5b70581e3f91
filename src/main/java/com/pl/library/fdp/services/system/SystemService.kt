package com.pl.library.fdp.services.system

/**
 * An interface for the underlying OS.
 *  This is to help testing by allowing various mocks
 */
interface SystemService {
    /**
     * Returns the number of milliseconds since the boot of the system that is used to calculate duration
     */
    fun getElapsedTimesMs(): Long

    /**
     * Generates a new random UUID string
     */
    fun generateId(): String

    /**
     * Returns language tag for default locale
     */
    fun getLanguageTag(): String

    /**
     * Returns the number of milliseconds since the Unix Epoch, 1-January-1970
     */
    fun getCurrentTimeMs(): Long

    /**
     * Generates a new random long number within the given range
     */
    fun generateRandomNumber(range: LongRange): Long

    /**
     * Generates a new SHA-256 hash for a given input
     */
    fun getSha256(data: String): String
}
