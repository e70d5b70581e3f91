/*
 * Room database holding four tables: audit_records, sessions, events with a foreign key to
 * sessions, and attributes with a foreign key to events. createOpenHelper wires a delegate at
 * schema version 2 that creates, drops, validates and opens the schema. Its open hook turns on
 * foreign keys and starts the invalidation tracker over the same four tables. Each of the four DAO
 * getters creates its DAO on first use and caches it. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package com.pl.library.fdp.events.data.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pl.library.fdp.events.data.database.dao.AttributeDaoImpl;
import com.pl.library.fdp.events.data.database.dao.AttributesDao;
import com.pl.library.fdp.events.data.database.dao.AuditRecordDao;
import com.pl.library.fdp.events.data.database.dao.AuditRecordDaoImpl;
import com.pl.library.fdp.events.data.database.dao.EventDaoImpl;
import com.pl.library.fdp.events.data.database.dao.EventsDao;
import com.pl.library.fdp.events.data.database.dao.SessionDao;
import com.pl.library.fdp.events.data.database.dao.SessionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FdpDatabase_Impl extends FdpDatabase {
    /**
     * Each DAO field is volatile, so the unlocked first read in its getter sees a fully built
     * instance published by another thread.
     */
    private volatile AttributesDao attributesDao;
    private volatile AuditRecordDao auditRecordDao;
    private volatile EventsDao eventsDao;
    private volatile SessionDao sessionDao;

    @Override // com.pl.library.fdp.events.data.database.FdpDatabase
    public AttributesDao attributesDao() {
        // Fast path without locking once the DAO exists. The second null check inside synchronized
        // keeps two threads that both saw null from each creating an instance.
        if (this.attributesDao != null) {
            return this.attributesDao;
        }
        synchronized (this) {
            if (this.attributesDao == null) {
                this.attributesDao = new AttributeDaoImpl(this);
            }
            return this.attributesDao;
        }
    }

    @Override // com.pl.library.fdp.events.data.database.FdpDatabase
    public AuditRecordDao auditRecordDao() {
        if (this.auditRecordDao != null) {
            return this.auditRecordDao;
        }
        synchronized (this) {
            if (this.auditRecordDao == null) {
                this.auditRecordDao = new AuditRecordDaoImpl(this);
            }
            return this.auditRecordDao;
        }
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room rejects this call when made on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign key violations are checked only at commit, so the delete order cannot abort
            // the transaction partway; by commit every table is empty.
            writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            writableDatabase.execSQL("DELETE FROM `audit_records`");
            writableDatabase.execSQL("DELETE FROM `sessions`");
            writableDatabase.execSQL("DELETE FROM `events`");
            writableDatabase.execSQL("DELETE FROM `attributes`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete threw, so the transaction is always closed. A failure before
            // setTransactionSuccessful rolls back every delete.
            super.endTransaction();
            // A full WAL checkpoint moves logged changes into the main file, and VACUUM then
            // rebuilds it. SQLite refuses VACUUM inside a transaction, so it is skipped when the
            // caller still holds an outer one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are used, so both maps are empty; the four table names listed
        // are the ones the tracker watches.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "audit_records", "sessions", "events", "attributes");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2 is passed to the delegate; RoomOpenHelper compares it with the stored
        // version to choose between creating, migrating or validating.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Referenced tables are created first: sessions before events, and events before
                // attributes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `audit_records` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`id` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Deleting a Session cascades to its Events.
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`sessionId` TEXT NOT NULL, `label` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sessionId`) REFERENCES `sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes the foreign key column so that cascading deletes and lookups by
                // sessionId need not scan all of events.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_events_sessionId` ON `events` (`sessionId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `attributes` (`id` TEXT NOT NULL, `eventId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`eventId`) REFERENCES `events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_attributes_eventId` ON `attributes` (`eventId`)");
                // room_master_table stores the schema identity hash under the fixed id 42. The
                // same literal is passed as the identity hash to RoomOpenHelper below, and opening
                // fails if the stored and expected values differ.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98544ebfdda69f25b677813893647a73')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets a partly created schema still be torn down. Each registered
                // callback is then told of the destructive migration with the same database
                // handle.
                db.execSQL("DROP TABLE IF EXISTS `audit_records`");
                db.execSQL("DROP TABLE IF EXISTS `sessions`");
                db.execSQL("DROP TABLE IF EXISTS `events`");
                db.execSQL("DROP TABLE IF EXISTS `attributes`");
                List list = FdpDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) FdpDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs after createAllTables on a fresh database and only forwards the event to
                // registered callbacks.
                List list = FdpDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) FdpDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open handle on the database before the invalidation tracker is
                // initialised on it.
                FdpDatabase_Impl.this.mDatabase = db;
                // SQLite leaves foreign key enforcement off for each new connection, so it must be
                // turned on at every open for the ON DELETE CASCADE rules on events and attributes
                // to fire.
                db.execSQL("PRAGMA foreign_keys = ON");
                FdpDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = FdpDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) FdpDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before a migration runs; createAllTables declares no
                // FTS tables, so none come from this schema.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, SQL type, not-null flag, primary key position and
                // default. Position 1 marks the single primary key column and 0 means not in the
                // key; for example, audit_records.id is TEXT, not null, position 1.
                HashMap auditRecordsColumns = new HashMap(5);
                auditRecordsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                auditRecordsColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                auditRecordsColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                auditRecordsColumns.put("createdAtMs", new TableInfo.Column("createdAtMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                auditRecordsColumns.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet auditRecordsForeignKeys = new HashSet(0);
                HashSet auditRecordsIndices = new HashSet(0);
                TableInfo auditRecordsExpected = new TableInfo("audit_records", auditRecordsColumns, auditRecordsForeignKeys, auditRecordsIndices);
                // Reads the live definition from the open database and compares it with the
                // expected one. The first table that differs returns a failure naming its entity
                // class, with both definitions, and the tables after it are not checked.
                TableInfo auditRecordsExisting = TableInfo.read(db, "audit_records");
                if (!auditRecordsExpected.equals(auditRecordsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "audit_records(com.pl.library.fdp.events.data.entities.AuditRecord).\n Expected:\n" + auditRecordsExpected + "\n Found:\n" + auditRecordsExisting);
                }
                HashMap sessionsColumns = new HashMap(2);
                sessionsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                sessionsColumns.put("createdAtMs", new TableInfo.Column("createdAtMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet sessionsForeignKeys = new HashSet(0);
                HashSet sessionsIndices = new HashSet(0);
                TableInfo sessionsExpected = new TableInfo("sessions", sessionsColumns, sessionsForeignKeys, sessionsIndices);
                TableInfo sessionsExisting = TableInfo.read(db, "sessions");
                if (!sessionsExpected.equals(sessionsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "sessions(com.pl.library.fdp.events.data.entities.Session).\n Expected:\n" + sessionsExpected + "\n Found:\n" + sessionsExisting);
                }
                HashMap eventsColumns = new HashMap(4);
                eventsColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eventsColumns.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eventsColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eventsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet eventsForeignKeys = new HashSet(1);
                // Arguments are referenced table, ON DELETE action, ON UPDATE action, local
                // columns and referenced columns, so events.sessionId references sessions.id and
                // cascades on delete.
                eventsForeignKeys.add(new TableInfo.ForeignKey("sessions", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("id")));
                HashSet eventsIndices = new HashSet(1);
                // Non-unique ascending index; its name and column must match the index made in
                // createAllTables, or validation fails.
                eventsIndices.add(new TableInfo.Index("index_events_sessionId", false, Arrays.asList("sessionId"), Arrays.asList("ASC")));
                TableInfo eventsExpected = new TableInfo("events", eventsColumns, eventsForeignKeys, eventsIndices);
                TableInfo eventsExisting = TableInfo.read(db, "events");
                if (!eventsExpected.equals(eventsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "events(com.pl.library.fdp.events.data.entities.Event).\n Expected:\n" + eventsExpected + "\n Found:\n" + eventsExisting);
                }
                HashMap attributesColumns = new HashMap(5);
                attributesColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                attributesColumns.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                attributesColumns.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                attributesColumns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                attributesColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet attributesForeignKeys = new HashSet(1);
                attributesForeignKeys.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
                HashSet attributesIndices = new HashSet(1);
                attributesIndices.add(new TableInfo.Index("index_attributes_eventId", false, Arrays.asList("eventId"), Arrays.asList("ASC")));
                TableInfo attributesExpected = new TableInfo("attributes", attributesColumns, attributesForeignKeys, attributesIndices);
                TableInfo attributesExisting = TableInfo.read(db, "attributes");
                // attributes is the last table checked, so a match here means all four agree, and
                // the result carries no message.
                if (attributesExpected.equals(attributesExisting)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "attributes(com.pl.library.fdp.events.data.entities.Attribute).\n Expected:\n" + attributesExpected + "\n Found:\n" + attributesExisting);
            }
        }, "98544ebfdda69f25b677813893647a73", "bf904249918b3c443162fd238375c851");
        Context context = configuration.context;
        String name = configuration.name;
        // A context is required to build the helper configuration; the name is passed through as
        // given, and a null name gives an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper factory from the Room configuration builds the final helper, with the
        // RoomOpenHelper above as its callback.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override // com.pl.library.fdp.events.data.database.FdpDatabase
    public EventsDao eventsDao() {
        if (this.eventsDao != null) {
            return this.eventsDao;
        }
        synchronized (this) {
            if (this.eventsDao == null) {
                this.eventsDao = new EventDaoImpl(this);
            }
            return this.eventsDao;
        }
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so an empty list is returned and the supplied spec map
        // is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports as required,
        // so Room can check them against the converters supplied when the database is built.
        HashMap map = new HashMap();
        map.put(AuditRecordDao.class, AuditRecordDaoImpl.getRequiredConverters());
        map.put(SessionDao.class, SessionDaoImpl.getRequiredConverters());
        map.put(EventsDao.class, EventDaoImpl.getRequiredConverters());
        map.put(AttributesDao.class, AttributeDaoImpl.getRequiredConverters());
        return map;
    }

    @Override // com.pl.library.fdp.events.data.database.FdpDatabase
    public SessionDao sessionDao() {
        // Same double-checked lazy creation as the other three DAO getters.
        if (this.sessionDao != null) {
            return this.sessionDao;
        }
        synchronized (this) {
            if (this.sessionDao == null) {
                this.sessionDao = new SessionDaoImpl(this);
            }
            return this.sessionDao;
        }
    }
}
