/*
 * Declares how custom user attributes are set, removed and read back as a map keyed by attribute
 * name.
 */
package com.torsano.domain.usecases.attributes

import androidx.annotation.Keep

@Keep
interface UserAttributes {
    fun setCustomAttribute(key: String, value: Any?)
    fun removeCustomAttribute(key: String)
    fun getCustomAttributes(): Map<String, Any>

    companion object {
        const val KEY_USER_ATTRIBUTES = "userAttributes"
    }
}
