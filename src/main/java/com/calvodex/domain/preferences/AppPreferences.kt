/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each setter opens its
 * own editor and finishes with apply(), which updates memory at once and writes to disk in the
 * background without reporting a failure.
 */
package com.calvodex.domain.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The older version's key-value settings over SharedPreferences. Setters take the value first,
 * then the key.
 */
open class AppPreferences(private val preferences: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences(NAME, Context.MODE_PRIVATE))

    fun contains(key: String): Boolean = preferences.contains(key)

    /**
     * The elvis covers a null from the platform call, so callers always get a String.
     */
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    /**
     * The arguments reach the editor as key, value. Both are Strings, so a call with them swapped
     * still compiles.
     */
    fun putString(value: String, key: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun putInt(value: Int, key: String) {
        preferences.edit().putInt(key, value).apply()
    }

    fun putBoolean(value: Boolean, key: String) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        const val NAME = "formula_e_preferences"
    }
}
