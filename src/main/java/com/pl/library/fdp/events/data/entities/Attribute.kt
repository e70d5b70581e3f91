/*
 * Holds one key and value attribute of an event, with the value kept as text and its type stored
 * alongside.
 */
package com.pl.library.fdp.events.data.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * eventId must match a stored event id, and deleting that event deletes its attributes.
 */
@Entity(
    tableName = "attributes",
    primaryKeys = ["id"],
    foreignKeys = [ForeignKey(
        entity = Event::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("eventId"),
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index(value = ["eventId"])],
)
internal data class Attribute (
    val id: String,
    val eventId: String,
    val key: String,
    val value: String,
    val type: AttributeType,
)
