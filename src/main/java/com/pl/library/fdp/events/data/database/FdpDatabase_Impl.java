package com.pl.library.fdp.events.data.database;

import android.content.Context;

import androidx.room.j;
import androidx.room.p;
import androidx.room.t;
import androidx.room.u;
import androidx.room.util.c;
import androidx.room.util.d;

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

/**
 * Room database with four tables. Events belong to Sessions and Attributes belong to Events, and
 * both links delete in cascade.
 */
public final class FdpDatabase_Impl extends FdpDatabase {
    /**
     * These fields are volatile so that the first check in each DAO getter, made outside the lock,
     * sees a fully built DAO.
     */
    private volatile AttributesDao attributesDao;
    private volatile AuditRecordDao auditRecordDao;
    private volatile EventsDao eventsDao;
    private volatile SessionDao sessionDao;

    /**
     * Creates the DAO lazily, once per database. After the first call, later calls return it
     * without taking the lock.
     */
    @Override // com.pl.library.fdp.events.data.database.FdpDatabase
    public AttributesDao attributesDao() {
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

    @Override // androidx.room.t
    public void clearAllTables() {
        // Fails fast when called on the main thread, because clearing the tables blocks on disk
        // I/O.
        super.assertNotMainThread();
        androidx.sqlite.db.a writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign-key checks wait until commit, so the delete order below can put Sessions
            // before their Events without a violation.
            writableDatabase.r("PRAGMA defer_foreign_keys = TRUE");
            writableDatabase.r("DELETE FROM `AuditRecords`");
            writableDatabase.r("DELETE FROM `Sessions`");
            writableDatabase.r("DELETE FROM `Events`");
            writableDatabase.r("DELETE FROM `Attributes`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete throws. Without setTransactionSuccessful the deletes are
            // rolled back, and the checkpoint still runs.
            super.endTransaction();
            writableDatabase.Z("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.v0()) {
                writableDatabase.r("VACUUM");
            }
        }
    }

    @Override // androidx.room.t
    public p createInvalidationTracker() {
        // Lists every table. A table left out here is not passed to the invalidation tracker.
        return new p(this, new HashMap(0), new HashMap(0), "AuditRecords", "Sessions", "Events", "Attributes");
    }

    @Override // androidx.room.t
    public androidx.sqlite.db.b createOpenHelper(j configuration) {
        u openHelper = new u(configuration, new u.a(1) {
            @Override // androidx.room.u.a
            public void createAllTables(androidx.sqlite.db.a db) {
                db.r("CREATE TABLE IF NOT EXISTS `AuditRecords` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.r("CREATE TABLE IF NOT EXISTS `Sessions` (`id` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Deleting a Session cascades to its Events. The check is deferred to commit, so a
                // child row may come before its parent within a transaction.
                db.r("CREATE TABLE IF NOT EXISTS `Events` (`sessionId` TEXT NOT NULL, `label` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sessionId`) REFERENCES `Sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                // The index name and column must match the index expected in onValidateSchema, or
                // validation fails.
                db.r("CREATE INDEX IF NOT EXISTS `index_Events_sessionId` ON `Events` (`sessionId`)");
                db.r("CREATE TABLE IF NOT EXISTS `Attributes` (`id` TEXT NOT NULL, `eventId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`eventId`) REFERENCES `Events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.r("CREATE INDEX IF NOT EXISTS `index_Attributes_eventId` ON `Attributes` (`eventId`)");
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same string as the first one passed to the helper at the end of
                // createOpenHelper; keep both identical whenever the schema changes.
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98544ebfdda69f25b677813893647a73')");
            }

            @Override // androidx.room.u.a
            public void dropAllTables(androidx.sqlite.db.a db) {
                db.r("DROP TABLE IF EXISTS `AuditRecords`");
                db.r("DROP TABLE IF EXISTS `Sessions`");
                db.r("DROP TABLE IF EXISTS `Events`");
                db.r("DROP TABLE IF EXISTS `Attributes`");
                List list = FdpDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((t.b) FdpDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override // androidx.room.u.a
            public void onCreate(androidx.sqlite.db.a db) {
                List list = FdpDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((t.b) FdpDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override // androidx.room.u.a
            public void onOpen(androidx.sqlite.db.a db) {
                FdpDatabase_Impl.this.mDatabase = db;
                // SQLite leaves foreign keys off on each new connection. Turning them on here is
                // what makes the cascades declared above take effect.
                db.r("PRAGMA foreign_keys = ON");
                // mDatabase is assigned first, because the tracker is set up on the connection
                // that has just been stored.
                FdpDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = FdpDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((t.b) FdpDatabase_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            @Override // androidx.room.u.a
            public void onPostMigrate(androidx.sqlite.db.a db) {
            }

            @Override // androidx.room.u.a
            public void onPreMigrate(androidx.sqlite.db.a db) {
                c.a(db);
            }

            @Override // androidx.room.u.a
            public u.b onValidateSchema(androidx.sqlite.db.a db) {
                // Each expected column must agree with that table's CREATE TABLE statement: name,
                // type, NOT NULL and primary key.
                HashMap auditRecordsColumns = new HashMap(5);
                auditRecordsColumns.put("id", new d.a(1, 1, "id", "TEXT", null, true));
                auditRecordsColumns.put("type", new d.a(0, 1, "type", "TEXT", null, true));
                auditRecordsColumns.put("sessionId", new d.a(0, 1, "sessionId", "TEXT", null, true));
                auditRecordsColumns.put("createdAtMs", new d.a(0, 1, "createdAtMs", "INTEGER", null, true));
                auditRecordsColumns.put("isPending", new d.a(0, 1, "isPending", "INTEGER", null, true));
                HashSet auditRecordsForeignKeys = new HashSet(0);
                HashSet auditRecordsIndices = new HashSet(0);
                d auditRecordsExpected = new d("AuditRecords", auditRecordsColumns, auditRecordsForeignKeys, auditRecordsIndices);
                d auditRecordsExisting = d.a(db, "AuditRecords");
                // Tables are checked in a fixed order, and the first mismatch returns at once, so
                // the tables after it are not checked.
                if (!auditRecordsExpected.equals(auditRecordsExisting)) {
                    return new u.b("AuditRecords(com.pl.library.fdp.events.data.entities.AuditRecord).\n Expected:\n" + auditRecordsExpected + "\n Found:\n" + auditRecordsExisting, false);
                }
                HashMap sessionsColumns = new HashMap(2);
                sessionsColumns.put("id", new d.a(1, 1, "id", "TEXT", null, true));
                sessionsColumns.put("createdAtMs", new d.a(0, 1, "createdAtMs", "INTEGER", null, true));
                HashSet sessionsForeignKeys = new HashSet(0);
                HashSet sessionsIndices = new HashSet(0);
                d sessionsExpected = new d("Sessions", sessionsColumns, sessionsForeignKeys, sessionsIndices);
                d sessionsExisting = d.a(db, "Sessions");
                if (!sessionsExpected.equals(sessionsExisting)) {
                    return new u.b("Sessions(com.pl.library.fdp.events.data.entities.Session).\n Expected:\n" + sessionsExpected + "\n Found:\n" + sessionsExisting, false);
                }
                HashMap eventsColumns = new HashMap(4);
                eventsColumns.put("sessionId", new d.a(0, 1, "sessionId", "TEXT", null, true));
                eventsColumns.put("label", new d.a(0, 1, "label", "TEXT", null, true));
                eventsColumns.put("timestamp", new d.a(0, 1, "timestamp", "INTEGER", null, true));
                eventsColumns.put("id", new d.a(1, 1, "id", "TEXT", null, true));
                HashSet eventsForeignKeys = new HashSet(1);
                // Must mirror the constraint in the Events definition: parent Sessions(id), ON
                // DELETE CASCADE, ON UPDATE NO ACTION.
                eventsForeignKeys.add(new d.b("Sessions", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("id")));
                HashSet eventsIndices = new HashSet(1);
                eventsIndices.add(new d.d_2("index_Events_sessionId", false, Arrays.asList("sessionId"), Arrays.asList("ASC")));
                d eventsExpected = new d("Events", eventsColumns, eventsForeignKeys, eventsIndices);
                d eventsExisting = d.a(db, "Events");
                if (!eventsExpected.equals(eventsExisting)) {
                    return new u.b("Events(com.pl.library.fdp.events.data.entities.Event).\n Expected:\n" + eventsExpected + "\n Found:\n" + eventsExisting, false);
                }
                HashMap attributesColumns = new HashMap(5);
                attributesColumns.put("id", new d.a(1, 1, "id", "TEXT", null, true));
                attributesColumns.put("eventId", new d.a(0, 1, "eventId", "TEXT", null, true));
                attributesColumns.put("key", new d.a(0, 1, "key", "TEXT", null, true));
                attributesColumns.put("value", new d.a(0, 1, "value", "TEXT", null, true));
                attributesColumns.put("type", new d.a(0, 1, "type", "TEXT", null, true));
                HashSet attributesForeignKeys = new HashSet(1);
                attributesForeignKeys.add(new d.b("Events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
                HashSet attributesIndices = new HashSet(1);
                attributesIndices.add(new d.d_2("index_Attributes_eventId", false, Arrays.asList("eventId"), Arrays.asList("ASC")));
                d attributesExpected = new d("Attributes", attributesColumns, attributesForeignKeys, attributesIndices);
                d attributesExisting = d.a(db, "Attributes");
                // Validation succeeds only when this last table also matches, after the three
                // earlier checks have passed.
                if (attributesExpected.equals(attributesExisting)) {
                    return new u.b(null, true);
                }
                return new u.b("Attributes(com.pl.library.fdp.events.data.entities.Attribute).\n Expected:\n" + attributesExpected + "\n Found:\n" + attributesExisting, false);
            }
        }, "98544ebfdda69f25b677813893647a73", "bf904249918b3c443162fd238375c851");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context fails here with IllegalArgumentException before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.b.b_2 helperConfiguration = new androidx.sqlite.db.b.b_2(context, name, openHelper, false);
        return configuration.a.a(helperConfiguration);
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

    @Override // androidx.room.t
    public List<androidx.room.migration.b> getAutoMigrations(Map<Class<? extends androidx.room.migration.a>, androidx.room.migration.a> map) {
        // No auto-migrations are declared, so this always returns an empty list.
        return Arrays.asList(new androidx.room.migration.b[0]);
    }

    @Override // androidx.room.t
    public Set<Class<? extends androidx.room.migration.a>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.t
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its implementation reports as required.
        HashMap map = new HashMap();
        map.put(AuditRecordDao.class, AuditRecordDaoImpl.getRequiredConverters());
        map.put(SessionDao.class, SessionDaoImpl.getRequiredConverters());
        map.put(EventsDao.class, EventDaoImpl.getRequiredConverters());
        map.put(AttributesDao.class, AttributeDaoImpl.getRequiredConverters());
        return map;
    }

    @Override // com.pl.library.fdp.events.data.database.FdpDatabase
    public SessionDao sessionDao() {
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
