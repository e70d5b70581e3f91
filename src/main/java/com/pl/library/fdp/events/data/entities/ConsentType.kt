/*
 * Two kinds of consent, each carrying the string that is stored for it.
 */
package com.pl.library.fdp.events.data.entities

internal sealed class ConsentType(val serializedValue: String) {
    object Grant : ConsentType(TYPE_GRANT)
    object Revoke : ConsentType(TYPE_REVOKE)

    companion object {
        const val TYPE_GRANT = "GRANT"
        const val TYPE_REVOKE = "REVOKE"
    }
}
