/*
 * Holds three captured objects for a step run against an SQLite database, plus an event callback
 * that only null-checks its argument. apply_2 treats a as the store, b as a statement to execute
 * and c as a query whose cursor is handed to the store's static A helper with a callback built
 * from the store.
 */
package androidx.media3.exoplayer.analytics;

import android.database.sqlite.SQLiteDatabase;

public final class z
        implements androidx.media3.common.util.o.a,
                com.google.android.datatransport.runtime.scheduling.persistence.n.a {
    public final Object a;
    public final Object b;
    public final Object c;

    public z(Object first, Object second, Object third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }

    @Override
    public final Object apply_2(Object obj) {
        com.google.android.datatransport.runtime.scheduling.persistence.n store = (com.google.android.datatransport.runtime.scheduling.persistence.n) this.a;
        String str = (String) this.b;
        String str2 = (String) this.c;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        com.google.android.datatransport.b ignoredEncoding = com.google.android.datatransport.runtime.scheduling.persistence.n.f;
        store.getClass();
        // The statement in b runs before the query in c, so the query sees its effects.
        database.compileStatement(str).execute();
        com.google.android.datatransport.runtime.scheduling.persistence.n.A(database.rawQuery(str2, null), new androidx.media3.exoplayer.n0(store, 9));
        // Runs last, after the query results are handled; an event with 16 or more attempts is
        // deleted, while one with 15 is kept.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        // Returns null; all work happens through side effects on the database.
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        ((b) obj).getClass();
    }
}
