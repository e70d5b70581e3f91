/*
 * Manages session rows: it inserts them, lists them by creation time, counts a session's events
 * and deletes a session.
 */
package com.pl.library.fdp.events.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pl.library.fdp.events.data.entities.Session

@Dao
internal interface SessionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(session: Session)

    /**
     * getAll is newest first and getAllSessions oldest first; with createdAtMs 100 and 200, getAll
     * gives 200 then 100.
     */
    @Query("SELECT * FROM sessions ORDER BY createdAtMs DESC") suspend fun getAll(): List<Session>
    @Query("SELECT * FROM sessions ORDER BY createdAtMs ASC") suspend fun getAllSessions(): List<Session>
    /**
     * Gives 0 for a session with no events or an unknown id.
     */
    @Query("SELECT COUNT(*) FROM events WHERE sessionId = :sessionId") suspend fun countEvents(sessionId: String): Int
    /**
     * Matches on the primary key, and the deletion cascades to the session's events and their
     * attributes.
     */
    @Delete
    suspend fun delete(session: Session)
}
