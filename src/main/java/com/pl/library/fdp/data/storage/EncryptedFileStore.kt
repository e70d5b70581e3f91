/*
 * Stores a single UTF-8 string in a file encrypted with AES-256-GCM through the Jetpack Security
 * EncryptedFile API. The encrypted wrapper is built lazily, so the master key is only fetched or
 * created on the first read or write. Each write removes any existing file before opening a fresh
 * encrypted output.
 */
package com.pl.library.fdp.data.storage

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import java.io.File
import java.nio.charset.StandardCharsets

class EncryptedFileStore(
    private val applicationContext: Context,
    private val systemFile: File
) : DataStore<String> {

    /**
     * Lazy, so delete() and the exists() checks never touch the keystore.
     */
    private val encryptedFile: EncryptedFile by lazy {
        EncryptedFile.Builder(
            systemFile,
            applicationContext,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
    }

    override fun delete(): Boolean = if (systemFile.exists()) {
        systemFile.delete()
    } else {
        true
    }

    override fun read(): String? = if (!systemFile.exists()) {
        null
    } else {
        val inputStream = encryptedFile.openFileInput()
        val bytes = inputStream.use { it.readBytes() }
        String(bytes, StandardCharsets.UTF_8)
    }

    override fun write(data: String): Boolean {
        if (systemFile.exists()) {
            // EncryptedFile refuses to open output over an existing file, so the old file must go
            // first.
            delete()
        }

        val bytes = data.toByteArray(StandardCharsets.UTF_8)
        val outputStream = encryptedFile.openFileOutput()
        try {
            outputStream.use {
                it.write(bytes)
                it.flush()
            }
        } catch (e: Exception) {
            // Removes a partly written ciphertext so a later read sees no file rather than
            // undecryptable data; the error is still rethrown.
            delete()
            throw e
        }

        return true
    }
}
