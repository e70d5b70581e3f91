/*
 * Holds one session row with its creation time in milliseconds, which SessionDao sorts on.
 */
package com.pl.library.fdp.events.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sessions")
internal data class Session(
    @PrimaryKey val id: String,
    val createdAtMs: Long,
)
