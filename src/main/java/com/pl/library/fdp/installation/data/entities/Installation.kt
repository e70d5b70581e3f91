/*
 * Stored form of an installation: only its identifier.
 */
package com.pl.library.fdp.installation.data.entities

internal data class Installation(val installationId: String)
