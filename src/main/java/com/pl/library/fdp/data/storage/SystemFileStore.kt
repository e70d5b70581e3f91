/*
 * Stores a single string in a plain, unencrypted file. When the file is missing, read returns null
 * and delete reports success. Write replaces any previous content.
 */
package com.pl.library.fdp.data.storage

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.OutputStreamWriter

class SystemFileStore(
    private val systemFile: File
) : DataStore<String> {

    override fun delete(): Boolean = if (systemFile.exists()) {
        systemFile.delete()
    } else {
        true
    }

    override fun read(): String? = if (!systemFile.exists()) {
        null
    } else {
        val file = FileReader(systemFile)
        BufferedReader(file).let {
            val content = StringBuilder()
            var line: String?
            while (it.readLine().also { line = it } != null) {
                content.append(line)
            }

            it.close()
            content.toString()
        }
    }

    override fun write(data: String): Boolean {
        if (systemFile.exists()) {
            delete()
        }

        // Encodes with the platform default charset, unlike the encrypted store's explicit UTF-8.
        OutputStreamWriter(FileOutputStream(systemFile)).use {
            it.write(data)
        }

        return true
    }

}
