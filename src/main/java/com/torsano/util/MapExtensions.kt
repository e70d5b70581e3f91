package com.torsano.util

/** User attributes as query values: each value by its string form. */
internal fun Map<String, Any?>.toStringMap(): Map<String, String?> = mapValues { it.value?.toString() }
