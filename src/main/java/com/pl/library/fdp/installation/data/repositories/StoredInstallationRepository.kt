/*
 * Gives a persistent installation identifier: it reads the stored Installation and, on the first
 * run, creates and saves one.
 */
package com.pl.library.fdp.installation.data.repositories

import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.installation.data.entities.Installation
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.system.SystemService

internal class StoredInstallationRepository(
    private val fileStore: DataStore<Installation>,
    private val systemService: SystemService,
    private val loggingService: LoggingService
) : InstallationRepository {
    override suspend fun getInstallationId(): String {
        loggingService.logI("Loading installation...")

        // var, because the null branch below replaces it before it is returned.
        var installation = fileStore.read()

        // The if is the log argument, so creating the id and writing it happen while the message
        // is built, before logging. After this, installation is non-null either way.
        loggingService.logI(
            if (installation == null) {
                // Once this write succeeds, later calls read it back and return the same id.
                installation = Installation(systemService.generateId())
                fileStore.write(installation)
                "Installation CREATED >>> id = ${installation.installationId}"
            } else
                "Installation LOADED >>> id = ${installation.installationId}"
        )

        return installation.installationId
    }
}
