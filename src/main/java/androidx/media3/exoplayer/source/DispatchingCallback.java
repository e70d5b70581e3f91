/*
 * Bundles many single-method callback interfaces into one class, where each instance holds a
 * target object and an integer kind. Only invoke reads kind; every other method casts target to
 * the one type it expects, so a target of the wrong type fails with ClassCastException only when
 * that callback fires. The invoke cases pass a value taken from target to the listener they
 * receive. h turns a task outcome into a Boolean, i applies a connection result to a stub, j wraps
 * flags into a listener event, and d and a act on state read from target.
 */
package androidx.media3.exoplayer.source;

import android.os.RemoteException;
import android.util.Log;

import androidx.media3.session.a2;
import androidx.media3.session.g5;
import androidx.media3.session.l2;
import androidx.media3.session.m1;
import androidx.media3.session.o3;
import androidx.media3.session.t4;
import androidx.media3.session.v1;
import androidx.media3.session.w2;
import androidx.media3.session.z2;
import androidx.media3.session.z4;

import com.google.android.exoplayer2.x0;
import com.google.android.gms.tasks.i;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

/** One callback object for several listener interfaces; {@link #kind} selects the behaviour of {@link #invoke}. */
public final class DispatchingCallback implements f0.a, androidx.media3.common.util.o.a,
        androidx.media3.common.util.o.b, a2.a, o3.g, t4.e,
        com.google.android.datatransport.runtime.synchronization.b.a, com.google.android.exoplayer2.util.n.a,
        com.google.android.gms.tasks.a, com.google.android.gms.tasks.f, com.torsano.exoplayer2.util.p.a {
    /**
     * Picks the invoke branch; any value other than 1, 7, 8, 9 and 12 takes the default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchingCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 9 and the default branch only call getClass on the listener, which throws
        // NullPointerException on null and notifies nothing.
        switch (this.kind) {
            case 1:
                m1 controller = (m1) this.target;
                ((androidx.media3.common.n0.c) obj).q0(controller.s);
                return;
            // Kinds 7 and 12 do the same thing for different listener types: they hand a field of
            // the target's nested object to the listener.
            case 7:
                com.google.android.exoplayer2.v0 info = (com.google.android.exoplayer2.v0) this.target;
                x0.c listener = (x0.c) obj;
                int ignoredValue = com.google.android.exoplayer2.y.n0_2;
                listener.T(info.i.d);
                return;
            case 8:
                com.google.android.exoplayer2.y.b inner = (com.google.android.exoplayer2.y.b) this.target;
                ((x0.c) obj).c0(inner.this$0.P);
                return;
            case 9:
                ((com.google.android.exoplayer2.analytics.b) obj).getClass();
                return;
            case 12:
                com.torsano.exoplayer2.r0 storytellerInfo = (com.torsano.exoplayer2.r0) this.target;
                com.torsano.exoplayer2.t0.c storytellerListener = (com.torsano.exoplayer2.t0.c) obj;
                int ignoredStatic = com.torsano.exoplayer2.u.o0;
                storytellerListener.U(storytellerInfo.f);
                return;
            default:
                ((com.torsano.exoplayer2.analytics.b) obj).getClass();
                return;
        }
    }

    @Override
    public final Object h(i task) {
        boolean enqueued;
        com.google.firebase.crashlytics.internal.common.i0 owner =
                (com.google.firebase.crashlytics.internal.common.i0) this.target;
        owner.getClass();
        if (task.n()) {
            com.google.firebase.crashlytics.internal.common.z report =
                    (com.google.firebase.crashlytics.internal.common.z) task.j();
            androidx.appcompat.g logger = androidx.appcompat.g.b_4;
            logger.l("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File reportFile = report.b();
            if (!reportFile.delete()) {
                logger.A("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            } else {
                logger.l("Deleted report file: " + reportFile.getPath());
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
            enqueued = false;
        }
        return Boolean.valueOf(enqueued);
    }

    @Override
    public final Object e(z2 session, w2.d controllerInfo, int sequence) {
        // The session must be an l2 or the cast fails; the target is passed on as the callback,
        // together with a new e0 built from the same sequence and controller info.
        t4.e callback = (t4.e) this.target;
        return t4.Y1((l2) session, controllerInfo, sequence, callback,
                new androidx.media3.exoplayer.e0(sequence, 4, controllerInfo));
    }

    @Override
    public final void i(m1 playerStub) {
        androidx.media3.session.f result = (androidx.media3.session.f) this.target;
        int ignored = a2.c;
        if (playerStub.v != null) {
            androidx.media3.common.util.p.c("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
            playerStub.U0().a();
            return;
        }
        playerStub.v = result.c_4;
        playerStub.p_2 = result.e;
        playerStub.q = result.f;
        playerStub.r = result.g;
        playerStub.s = m1.O0(result.f, result.g);
        playerStub.o = m1.T0(result.j_2, playerStub.s, playerStub.p_2);
        playerStub.n = result.i;
        // linkToDeath throws RemoteException when the remote process is already dead; the stub is
        // then torn down through U0().a() and k_3 is never built.
        try {
            result.c_4.asBinder().linkToDeath(playerStub.g_3, 0);
        } catch (RemoteException e) {
            playerStub.U0().a();
            return;
        }
        playerStub.k_3 = new g5(playerStub.e.a_4.d(), result.a, result.b, playerStub.e.a_4.T(), result.c_4, result.h);
        playerStub.U0().S0();
    }

    @Override
    public final Object execute() {
        return ((com.google.android.datatransport.runtime.scheduling.persistence.d) this.target).a();
    }

    @Override
    public final void j(Object obj, androidx.media3.common.t flags) {
        v1 controller = (v1) this.target;
        androidx.media3.common.n0.c listener = (androidx.media3.common.n0.c) obj;
        androidx.media3.session.r ignoredSession = controller.b_4;
        // The changed flags reach the listener wrapped in a new n0.b.
        listener.U(new androidx.media3.common.n0.b(flags));
    }

    @Override
    public final void d(w2.d controllerInfo) {
        o3 session = (o3) this.target;
        // Nothing happens unless session.g.j() is true. A player whose Q0() is 0 goes to g.l, and
        // any other value goes to i0.A.
        if (session.g.j()) {
            z4 player = session.g.p_2;
            if (player.Q0() == 0) {
                session.g.l(player);
            } else {
                androidx.media3.common.util.i0.A(player);
            }
        }
    }

    @Override
    public final void a(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        com.google.firebase.messaging.i0 result = (com.google.firebase.messaging.i0) obj;
        com.google.firebase.messaging.d0 ignoredStore = FirebaseMessaging.o;
        FirebaseMessaging.a autoInit = firebaseMessaging.g;
        boolean enabled;
        synchronized (autoInit) {
            autoInit.a();
            Boolean explicitValue = autoInit.c;
            enabled = explicitValue != null ? explicitValue.booleanValue() : autoInit.this$0.a_4.f();
        }
        if (enabled) {
            result.f();
        }
    }
}
