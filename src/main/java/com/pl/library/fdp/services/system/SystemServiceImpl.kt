/*
 * Backs SystemService with Android and JVM calls for the boot-relative clock, wall clock, random
 * UUIDs and numbers, the default locale tag and SHA-256 hex digests.
 */
package com.pl.library.fdp.services.system

import android.os.SystemClock
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import kotlin.random.Random
import kotlin.random.nextLong

/**
 * Default implementation of [SystemService]
 */
class SystemServiceImpl : SystemService {

    override fun getElapsedTimesMs(): Long = SystemClock.elapsedRealtime()

    override fun generateId(): String = UUID.randomUUID().toString()

    override fun getLanguageTag(): String = Locale.getDefault().toLanguageTag()

    override fun getCurrentTimeMs(): Long = System.currentTimeMillis()

    override fun generateRandomNumber(range: LongRange): Long = Random.nextLong(range)

    override fun getSha256(data: String): String =
        data.sha256()

    private fun String.sha256(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // toByteArray encodes as UTF-8, so the hash covers the UTF-8 bytes.
        val digestByteArray = digest.digest(toByteArray())
        // Each byte becomes two lowercase hex digits, so the result is always 64 characters.
        return digestByteArray.joinToString("") { "%02x".format(it) }
    }
}
