/*
 * Pairs a target with a boolean flag for three callbacks: accept builds captioning arguments from
 * the flag and calls r.b.S, e forwards a list of items to the session's k, and invoke only casts
 * its listener to b.
 */
package androidx.media3.exoplayer.analytics;

import android.os.Bundle;

import androidx.media3.session.c5;
import androidx.media3.session.t4;
import androidx.media3.session.v1;
import androidx.media3.session.w2;
import androidx.media3.session.z2;

import java.util.List;

public final class m implements androidx.media3.common.util.o.a, androidx.media3.common.util.g, t4.e {

    public final Object b_4;
    public final boolean a;

    public m(Object target, boolean enabled) {
        this.b_4 = target;
        this.a = enabled;
    }

    @Override
    public final void accept(Object obj) {
        v1.c callback = (v1.c) b_4;
        boolean enabled = a;
        androidx.media3.session.r.b receiver = (androidx.media3.session.r.b) obj;
        callback.getClass();
        Bundle args = new Bundle();
        args.putBoolean("androidx.media3.session.ARGUMENT_CAPTIONING_ENABLED", enabled);
        androidx.media3.session.r controller = callback.this$0.b_4;
        c5 command = new c5(Bundle.EMPTY, "androidx.media3.session.SESSION_COMMAND_ON_CAPTIONING_ENABLED_CHANGED");
        receiver.getClass();
        androidx.media3.session.r.b.S();
    }

    /**
     * With the flag set, k receives index -1 and position -9223372036854775807L in place of the
     * player's current p_2.D() and p_2.N(); otherwise those current values are read and passed
     * along.
     */
    @Override
    public final Object e(z2 session, w2.d controllerInfo, int sequence) {
        List items = (List) b_4;
        boolean reset = a;
        int ignoredH = t4.h;
        return session.k(items, reset ? -1 : session.p_2.D(), reset ? -9223372036854775807L : session.p_2.N());
    }

    @Override
    public final void invoke(Object obj) {
        ((b) obj).getClass();
    }
}
