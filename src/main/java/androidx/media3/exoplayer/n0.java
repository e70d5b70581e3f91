/*
 * Shared callback whose meaning depends on the interface it is called through. Each method casts
 * the stored object b to the type it needs and forwards to it or to the argument it was given.
 * Only invoke reads the kind; every other method ignores it. An instance must therefore be reached
 * only through the interface matching what it was built with, or the cast throws
 * ClassCastException.
 */
package androidx.media3.exoplayer;

import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.session.l2;
import androidx.media3.session.o3;
import androidx.media3.session.t4;
import androidx.media3.session.v4;
import androidx.media3.session.w2;
import androidx.media3.session.z2;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class n0 implements androidx.media3.common.util.o.a, androidx.media3.session.m1.c, androidx.media3.session.a2.a, z2.c, o3.g, t4.e, com.google.android.datatransport.runtime.scheduling.persistence.n.a, com.google.android.exoplayer2.util.n.a, com.google.firebase.crashlytics.internal.analytics.a, com.google.android.gms.tasks.a, com.torsano.exoplayer2.util.p.a {
    public final int a_4;
    public final Object b;

    public n0(Object target, int kind) {
        this.a_4 = kind;
        this.b = target;
    }

    @Override
    public final void f(w2.c callback, int i) throws RemoteException {
        callback.f();
    }

    @Override
    public final void d(w2.d controller) {
        ((o3) this.b).g.p_2.u();
    }

    @Override
    public final void c(Bundle bundle) {
        ((com.google.firebase.crashlytics.a) this.b).a.c(bundle);
    }

    @Override // androidx.media3.common.util.o.a
    public final void invoke(Object listener) {
        // The default label sits before cases 3 and 10, but Java still matches those values
        // exactly; kind 2 and any other unlisted value fall to default.
        switch (this.a_4) {
            case 0:
                androidx.media3.common.h0 mediaValue = (androidx.media3.common.h0) this.b;
                ((androidx.media3.common.n0.c) listener).N(mediaValue);
                return;
            case 1:
                ((androidx.media3.exoplayer.analytics.b) listener).getClass();
                return;
            default:
                com.torsano.exoplayer2.r0 playbackInfo = (com.torsano.exoplayer2.r0) this.b;
                com.torsano.exoplayer2.t0.c bundledListener = (com.torsano.exoplayer2.t0.c) listener;
                int ignored = com.torsano.exoplayer2.u.o0;
                // The same g value of the stored playback info goes first to u, then to v.
                bundledListener.u(playbackInfo.g);
                bundledListener.v(playbackInfo.g);
                return;
            case 3:
                androidx.media3.session.v1.d controllerState = (androidx.media3.session.v1.d) this.b;
                androidx.media3.common.n0.c playerListener = (androidx.media3.common.n0.c) listener;
                v4 sessionInfo = controllerState.a_4;
                playerListener.Z(sessionInfo.j, sessionInfo.k);
                return;
            case 10:
                com.google.android.exoplayer2.l legacyValue = (com.google.android.exoplayer2.l) this.b;
                ((com.google.android.exoplayer2.x0.c) listener).b0(legacyValue);
                return;
        }
    }

    @Override // androidx.media3.session.t4.e
    public final Object e(z2 session, w2.d controller, int i) {
        androidx.media3.session.b2 argument = (androidx.media3.session.b2) this.b;
        l2 sessionImpl = (l2) session;
        int ignored = t4.h;
        return sessionImpl.q(controller, argument);
    }

    @Override
    public final void b(androidx.media3.session.k binder, int i) throws RemoteException {
        // Sends the stored m1's c_4 together with the given int to A1 on the binder.
        binder.A1(((androidx.media3.session.m1) this.b).c_4, i);
    }

    @Override
    public final void i(androidx.media3.session.m1 controller) {
        Bundle extras = (Bundle) this.b;
        int ignored = androidx.media3.session.a2.c;
        // Extras are handed on only while S reports true; otherwise the call does nothing.
        if (controller.S()) {
            controller.U0().T0(new androidx.media3.exoplayer.analytics.e(controller, 3, extras));
        }
    }

    @Override
    public final Object apply_2(Object value) {
        com.google.android.datatransport.runtime.scheduling.persistence.n store = (com.google.android.datatransport.runtime.scheduling.persistence.n) this.b;
        Cursor cursor = (Cursor) value;
        com.google.android.datatransport.b ignored = com.google.android.datatransport.runtime.scheduling.persistence.n.f;
        // Throws NullPointerException at once if the store is null, before any row is read.
        store.getClass();
        // Each row is read as an int from column 0 and a string from column 1 and passed to h with
        // MAX_RETRIES_REACHED. An empty cursor does nothing, and null is always returned.
        while (cursor.moveToNext()) {
            store.h(cursor.getInt(0), com.google.android.datatransport.runtime.firebase.transport.c.a.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final Object h(com.google.android.gms.tasks.i task) {
        com.google.android.gms.tasks.j completion = (com.google.android.gms.tasks.j) this.b;
        ExecutorService executorService = com.google.firebase.crashlytics.internal.common.k0.a;
        // When n reports true, the task's j value completes the target through c. Otherwise its i
        // exception goes to b, and requireNonNull throws if that exception is null.
        if (task.n()) {
            completion.c(task.j());
        } else {
            Exception exception = task.i();
            Objects.requireNonNull(exception);
            completion.b(exception);
        }
        return null;
    }
}
