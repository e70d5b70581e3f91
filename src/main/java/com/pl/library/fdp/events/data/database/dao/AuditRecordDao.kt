/*
 * Writes consent audit records and reads them back, either by id or as the list still marked
 * pending.
 */
package com.pl.library.fdp.events.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pl.library.fdp.events.data.entities.AuditRecord

@Dao
internal interface AuditRecordDao {
    /**
     * Inserting an id that already exists overwrites the stored row, so this call also serves as
     * an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(auditRecord: AuditRecord)

    /**
     * Returns null when no record has this id.
     */
    @Query("SELECT * FROM audit_records WHERE id = :id") suspend fun getById(id: String): AuditRecord?
    @Query("SELECT * FROM audit_records WHERE isPending = 1") suspend fun getAll(): List<AuditRecord>
}
