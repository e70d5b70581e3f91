/*
 * Pushes every stored audit record to the consent endpoint and marks each record the server
 * accepts as no longer pending. syncData reads all records from the DAO and takes the installation
 * id once. For each record it then builds metadata and a consent body and posts it. A failed post
 * is logged and turns the overall result false, but the loop keeps going.
 */
package com.pl.library.fdp.events.data.sync

import com.pl.library.fdp.events.data.database.dao.AuditRecordDao
import com.pl.library.fdp.events.data.network.EventApi
import com.pl.library.fdp.events.data.network.dtos.ConsentDto
import com.pl.library.fdp.events.data.network.dtos.MetadataDto
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncService

internal class RecordsSyncService(
    private val eventsApiService: EventApi,
    private val auditRecordDao: AuditRecordDao,
    private val identityRepository: IdentityRepository,
    private val installationRepository: InstallationRepository,
    private val loggingService: LoggingService
) : SyncService {
    /**
     * Returns true when there are no records or when every post succeeded. One failed record makes
     * it false, while later records are still sent.
     */
    override suspend fun syncData(): Boolean {
        val records = this.auditRecordDao.getAll()
        this.loggingService.logI("Records >>> Sync >>> RUNNING >>> ${records.size} records found for sync")
        if (records.isEmpty()) {
            return true
        }
        val installationId = this.installationRepository.getInstallationId()
        var success = true

        records.forEach { r ->
            val metadata = MetadataDto(installationId, r.sessionId, this.identityRepository.getIdentity())
            // Opt-in records are sent without an id
            val id = if (r.id == "FDP_OptIn") "" else r.id
            val body = ConsentDto(metadata, id, r.createdAtMs, r.type.serializedValue)
            val result = this.eventsApiService.postConsent(body)
            if (!result.isSuccessful) {
                this.loggingService.logI("Records >>> Sync >>> FAILED >>> Http code = ${result.code()}, record = $r")
                success = false
            } else {
                // Only accepted records are written back with isPending set to false, so a failed
                // record keeps its stored state for a later run.
                this.auditRecordDao.insert(r.copy(isPending = false))
                this.loggingService.logI("Records >>> Sync >>> SUCCESS >>> $r")
            }
        }
        return success
    }
}
