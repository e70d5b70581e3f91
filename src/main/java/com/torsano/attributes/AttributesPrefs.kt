/*
 * Gives callers one private SharedPreferences file, opened once per instance under a fixed name,
 * for storing user attributes.
 */
package com.torsano.attributes

import android.content.Context
import android.content.SharedPreferences

internal class AttributesPrefs(context: Context) {

    companion object {
        private const val PREFS_NAME = "StorytellerUserAttributesPrefs"
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // GET ENTIRE PREFS OBJECT
    fun prefs() = prefs
}
