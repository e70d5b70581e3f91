package com.torsano.attributes

/**
 * Convert a map of string to any into a map of string to string,
 * with each key wrapped as `userAttributes[key]`.
 *
 * @return A map of [String] to [String].
 */
internal fun Map<String, Any>.toUserAttributeMap(): Map<String, String> = map {
    "userAttributes[${it.key}]" to it.value
}.toMap().mapValues { it.value.toString() }
