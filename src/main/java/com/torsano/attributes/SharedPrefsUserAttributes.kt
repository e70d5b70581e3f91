/*
 * Stores user attributes as SharedPreferences entries, reading them back as a map in the file's
 * iteration order and writing typed values through batched edits.
 */
package com.torsano.attributes

import androidx.core.content.edit
import com.torsano.domain.usecases.attributes.UserAttributes

internal class SharedPrefsUserAttributes(private val storage: AttributesPrefs) : UserAttributes {

    override fun getCustomAttributes(): Map<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            storage.prefs().all.forEach {
                // Null-valued entries are skipped so the result can be a map of non-null values.
                if (it.value != null) put(it.key, it.value!!)
            }
        }
    }

    override fun removeCustomAttribute(key: String) {
        storage.prefs().edit {
            remove(key)
        }
    }

    override fun setCustomAttribute(key: String, value: Any?) {
        storage.prefs().edit {
            // Null removes the key; values of any type other than Boolean, String or Int are
            // ignored and leave the stored value unchanged.
            when (value) {
                null -> {
                    remove(key)
                }

                is Boolean -> {
                    putBoolean(key, value)
                }

                is String -> {
                    putString(key, value)
                }

                is Int -> {
                    putInt(key, value)
                }
            }
        }
    }

    override fun toString(): String {
        return getCustomAttributes().toString()
    }
}
