/*
 * Declares the suspend operations for consent audit records keyed by a string id: lookup,
 * existence and pending checks, insertion with a consent type, and sync triggering.
 */
package com.pl.library.fdp.events.data.records

import com.pl.library.fdp.events.data.entities.AuditRecord
import com.pl.library.fdp.events.data.entities.ConsentType

internal interface AuditRecordsRepository {

    suspend fun hasPendingRecords(): Boolean

    suspend fun hasRecord(id: String): Boolean

    suspend fun insertRecord(id: String, consentType: ConsentType)

    suspend fun isPending(id: String): Boolean

    suspend fun loadRecord(id: String): AuditRecord?

    suspend fun syncRecords()
}
