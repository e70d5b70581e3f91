/*
 * Inserts events, and reads or deletes all events of one session.
 */
package com.pl.library.fdp.events.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pl.library.fdp.events.data.entities.Event

@Dao
internal interface EventsDao {
    /**
     * An event whose id is already stored is silently dropped, so the first copy is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(event: Event)

    @Query("SELECT * FROM events WHERE sessionId=:sessionId") suspend fun getSessionEvents(sessionId: String): List<Event>

    /**
     * Not suspend, so callers must run it off the main thread; the cascade also removes these
     * events' attributes.
     */
    @Query("DELETE FROM events WHERE sessionId=:sessionId")
    fun deleteSessionEvents(sessionId: String)
}
