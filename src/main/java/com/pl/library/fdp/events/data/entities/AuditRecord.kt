/*
 * Holds one consent grant or revoke for a session, which starts out pending.
 */
package com.pl.library.fdp.events.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sessionId has no foreign key, so a record remains after its session is deleted.
 */
@Entity(tableName = "audit_records")
internal data class AuditRecord(
    @PrimaryKey val id: String,
    val type: ConsentType,
    val sessionId: String,
    val createdAtMs: Long,
    val isPending: Boolean = true,
)
