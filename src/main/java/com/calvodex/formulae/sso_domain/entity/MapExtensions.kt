/*
 * Puts an entry only for a non-null value; a null leaves the map unchanged.
 */
package com.calvodex.formulae.sso_domain.entity

fun <V : Any> LinkedHashMap<String, V>.putIfNotNull(key: String, value: V?) {
    if (value != null) {
        put(key, value)
    }
}
