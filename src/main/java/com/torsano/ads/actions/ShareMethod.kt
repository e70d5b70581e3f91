/*
 * Share method options; fromString matches names ignoring case and returns NONE when nothing
 * matches.
 */
package com.torsano.ads.actions

enum class ShareMethod {
    WEB,
    EXTERNAL_APP,
    IN_APP,
    STORE,
    NONE;

    companion object {
        /**
         * Lenient parsing from a string
         */
        fun fromString(value: String): ShareMethod {
            return ShareMethod.values().find { it.name.equals(value, ignoreCase = true) } ?: NONE
        }
    }
}
