/*
 * Lists the user types, each tied to the string it serializes to.
 */
package com.pl.library.fdp.identity.data.entities

enum class UserType(val serializedValue: String) {
    ANONYMOUS(TYPE_ANONYMOUS),
    REGISTERED(TYPE_REGISTERED)
}
