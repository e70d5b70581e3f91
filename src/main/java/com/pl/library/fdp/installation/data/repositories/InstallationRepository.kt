/*
 * Returns an installation identifier as a String, without a nullable result.
 */
package com.pl.library.fdp.installation.data.repositories

interface InstallationRepository {
    suspend fun getInstallationId(): String
}
