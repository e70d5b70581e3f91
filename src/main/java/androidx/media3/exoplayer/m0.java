/*
 * Carries one list to two consumers: as a listener event it calls p with the list, and as a
 * session task it returns the session's h applied to the list.
 */
package androidx.media3.exoplayer;

import androidx.media3.session.t4;
import androidx.media3.session.w2;
import androidx.media3.session.z2;

import java.util.List;

public final class m0 implements androidx.media3.common.util.o.a, t4.e {
    public final List a;

    public m0(com.google.common.collect.t items) {
        this.a = items;
    }

    @Override // androidx.media3.common.util.o.a
    public final void invoke(Object listener) {
        List list = this.a;
        ((androidx.media3.common.n0.c) listener).p(list);
    }

    @Override // androidx.media3.session.t4.e
    public final Object e(z2 session, w2.d controller, int i) {
        List list = this.a;
        int ignored = t4.h;
        return session.h(list);
    }
}
