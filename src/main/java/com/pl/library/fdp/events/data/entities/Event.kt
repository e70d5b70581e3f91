/*
 * Holds one labelled, timestamped event that belongs to a session.
 */
package com.pl.library.fdp.events.data.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * sessionId must match a stored session, and deleting that session deletes its events and then
 * their attributes.
 */
@Entity(
    tableName = "events",
    primaryKeys = ["id"],
    foreignKeys = [ForeignKey(
        entity = Session::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("sessionId"),
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index(value = ["sessionId"])]
)
internal data class Event (
    val sessionId: String,
    val label: String,
    val timestamp: Long,
    val id: String,
)
