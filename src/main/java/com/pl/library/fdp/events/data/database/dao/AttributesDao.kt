/*
 * Stores and reads the attributes that belong to one event.
 */
package com.pl.library.fdp.events.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pl.library.fdp.events.data.entities.Attribute

@Dao
internal interface AttributesDao {
    /**
     * Uses Room's default ABORT strategy, so an attribute id that is already stored makes the
     * insert fail.
     */
    @Insert suspend fun insertAll(attribute: List<Attribute>)
    /**
     * Gives an empty list for an event with no attributes.
     */
    @Query("SELECT * FROM attributes WHERE eventId=:eventId") suspend fun getAll(eventId: String): List<Attribute>
}
