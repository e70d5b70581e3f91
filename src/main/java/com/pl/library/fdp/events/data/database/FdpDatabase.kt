/*
 * Declares the Room database with four tables: sessions, events, attributes and consent audit
 * records. Events point at sessions and attributes point at events, both with cascading deletes,
 * so removing a session row also clears its events and their attributes. The two converter classes
 * turn attribute types and consent types into their stored strings and back.
 */
package com.pl.library.fdp.events.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pl.library.fdp.events.data.database.converters.AttributeConverter
import com.pl.library.fdp.events.data.database.converters.ConsentConverter
import com.pl.library.fdp.events.data.database.dao.AttributesDao
import com.pl.library.fdp.events.data.database.dao.AuditRecordDao
import com.pl.library.fdp.events.data.database.dao.EventsDao
import com.pl.library.fdp.events.data.database.dao.SessionDao
import com.pl.library.fdp.events.data.entities.Attribute
import com.pl.library.fdp.events.data.entities.AuditRecord
import com.pl.library.fdp.events.data.entities.Event
import com.pl.library.fdp.events.data.entities.Session

/**
 * Room compares the entities' schema against this version when opening, so any column or table
 * change needs a new version number.
 */
@Database(
    entities = [Event::class, Attribute::class, AuditRecord::class, Session::class],
    version = 2,
)
@TypeConverters(AttributeConverter::class, ConsentConverter::class)
internal abstract class FdpDatabase: RoomDatabase() {

    abstract fun eventsDao(): EventsDao
    abstract fun auditRecordDao(): AuditRecordDao
    abstract fun attributesDao(): AttributesDao
    abstract fun sessionDao(): SessionDao
}
