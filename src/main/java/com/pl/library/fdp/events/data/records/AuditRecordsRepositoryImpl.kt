/*
 * Stores consent audit records through AuditRecordDao and asks SyncScheduler for a sync whenever
 * any are stored. Each insert stamps the record with the current session id from SessionService
 * and the clock time from SystemService. Lookups go straight to the DAO by id, and most operations
 * write an info line to LoggingService.
 */
package com.pl.library.fdp.events.data.records

import com.pl.library.fdp.events.data.database.dao.AuditRecordDao
import com.pl.library.fdp.events.data.entities.AuditRecord
import com.pl.library.fdp.events.data.entities.ConsentType
import com.pl.library.fdp.events.data.session.SessionService
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncScheduler
import com.pl.library.fdp.services.system.SystemService

internal class AuditRecordsRepositoryImpl(
    private val syncScheduler: SyncScheduler,
    private val auditRecordDao: AuditRecordDao,
    private val sessionService: SessionService,
    private val systemService: SystemService,
    private val loggingService: LoggingService
) : AuditRecordsRepository {

    override suspend fun hasPendingRecords(): Boolean {
        // Any stored row counts as pending here: with three rows it logs 3 and returns true.
        val records = auditRecordDao.getAll()
        if (records.isEmpty()) loggingService.logI("Records >>> PENDING AuditRecords >>> 0")
        else loggingService.logI("Records >>> PENDING AuditRecords >>> ${records.size}")
        return records.isNotEmpty()
    }

    override suspend fun hasRecord(id: String): Boolean =
        auditRecordDao.getById(id) != null

    override suspend fun insertRecord(
        id: String,
        consentType: ConsentType
    ) {
        // With no current session the record is still inserted, using an empty session id.
        val sessionId = sessionService.loadCurrentSessionId() ?: ""
        val timestampMs = systemService.getCurrentTimeMs()
        val record = AuditRecord(
            id = id,
            type = consentType,
            sessionId = sessionId,
            createdAtMs = timestampMs
        )
        auditRecordDao.insert(record)
        loggingService.logI("Records >>> INSERTED AuditRecord >>> $record")
    }

    override suspend fun isPending(id: String): Boolean =
        auditRecordDao.getById(id)?.isPending ?: false

    override suspend fun loadRecord(id: String): AuditRecord? {
        val record = auditRecordDao.getById(id)
        loggingService.logI("Records >>> LOADED AuditRecord >>> $record")
        return record
    }

    override suspend fun syncRecords() {
        // Reuses hasPendingRecords, so the DAO is read and the count logged before scheduling is
        // decided.
        if (hasPendingRecords()) {
            syncScheduler.scheduleSync()
            loggingService.logI("Records >>> SYNC SCHEDULED")
        } else loggingService.logI("Records >>> NO SYNC REQUIRED")
    }
}
