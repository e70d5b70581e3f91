/*
 * Carries a user identity as a pair of ssoId and ssoProvider strings.
 */
package com.pl.library.fdp.identity.data.entities

data class Identity(val ssoId: String, val ssoProvider: String)
