/*
 * Multi-role callback whose tag a_4 picks the behavior of invoke, accept and e, while f and
 * apply_2 ignore the tag. The second constructor swaps the slots, putting the String in c and the
 * j object in b. invoke tags 0 to 3 null-check a b listener, tag 4 forwards a video size to y, and
 * tag 11 forwards an event time and an exception.
 */
package androidx.media3.exoplayer.analytics;

import android.os.RemoteException;

import androidx.media3.common.z0;
import androidx.media3.session.d5;
import androidx.media3.session.l2;
import androidx.media3.session.m1;
import androidx.media3.session.t4;
import androidx.media3.session.v1;
import androidx.media3.session.w2;
import androidx.media3.session.z2;
import androidx.media3.session.z4;

public final class e0 implements androidx.media3.common.util.o.a, androidx.media3.common.util.g, z2.c, t4.e,
        androidx.arch.core.util.a, com.torsano.exoplayer2.util.p.a {

    // フィールド変数

    /** タイプ種類 */
    public final int a_4;

    /** 対象 */
    public final Object b;

    /** 引数 */
    public final Object c;

    // コンストラクタ

    /**
     * コンストラクタ
     *
     * @param target 対象
     * @param kind 種類
     * @param argument 引数
     */
    public e0(Object target, int kind, Object argument) {
        this.a_4 = kind;
        this.b = target;
        this.c = argument;
    }

    /**
     * Unlike the first constructor, the name lands in c and the cast object in b, so callers
     * reading c get the String.
     */
    public e0(String name, androidx.media3.common.j cast, int type) {
        this.a_4 = type;
        this.c = name;
        this.b = cast;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.a_4) {
            case 0:
                ((b) listener).getClass();
                return;
            case 1:
                ((b) listener).getClass();
                return;
            case 2:
                ((b) listener).getClass();
                return;
            case 3:
                ((b) listener).getClass();
                return;
            // Tag 4 needs a z0 in c, passed as the third argument of the first constructor; the
            // listener's y sees it before a is read.
            case 4:
                z0 videoSize = (z0) this.c;
                ((b) listener).y(videoSize);
                int i = videoSize.a;
                return;
            // Tag 11 expects b to be the other analytics event time and c an Exception; tags 5 to
            // 10, 12 and above reach only a cast.
            case 11:
                com.torsano.exoplayer2.analytics.b.a eventTime = (com.torsano.exoplayer2.analytics.b.a) this.b;
                Exception error = (Exception) this.c;
                ((com.torsano.exoplayer2.analytics.b) listener).f(eventTime, error);
                return;
            case 12:
                ((com.torsano.exoplayer2.analytics.b) listener).getClass();
                return;
            default:
                ((com.torsano.exoplayer2.analytics.b) listener).getClass();
                return;
        }
    }

    @Override
    public final void accept(Object listener) {
        // Tag 5 calls U0 on the m1 and then null-checks the callback; every other tag needs a v1
        // target and a v1.d argument and reads their b_4 and b fields.
        switch (this.a_4) {
            case 5:
                m1 controller = (m1) this.b;
                androidx.media3.session.r.b callback = (androidx.media3.session.r.b) listener;
                controller.U0();
                callback.getClass();
                return;
            default:
                v1 owner = (v1) this.b;
                v1.d entry = (v1.d) this.c;
                androidx.media3.session.r.b entryCallback = (androidx.media3.session.r.b) listener;
                androidx.media3.session.r unused = owner.b_4;
                d5 info = entry.b;
                entryCallback.getClass();
                return;
        }
    }

    // 常に NullPointerException を送出する
    @Override
    public final Object apply_2(Object connection) {
        // This path needs the first constructor with a room d.a target; the argument must be the
        // sqlite a type.
        androidx.room.d.a owner = (androidx.room.d.a) this.b;
        androidx.sqlite.db.a database = (androidx.sqlite.db.a) connection;
        owner.getClass();
        database.w(null);
        owner.getClass();
        throw null;
    }

    /**
     * Ignores the tag and casts both slots to z4, so this use needs two z4 values through the
     * first constructor, passed in the order n expects.
     */
    @Override
    public final void f(w2.c iMediaSessionListener, int seq) throws RemoteException {
        z4 first = (z4) this.b;
        z4 second = (z4) this.c;
        int unused = z2.x;
        iMediaSessionListener.n(seq, first, second);
    }

    @Override
    public final Object e(z2 session, w2.d info, int flags) {
        // Tag 8 null-checks session.d and returns w2.a.e(). Any other tag needs session to be an
        // l2, or the cast throws ClassCastException. It then checks info.d through a.g and enters
        // impl.a_4's monitor.
        switch (this.a_4) {
            case 8:
                int unused = t4.h;
                session.d.getClass();
                return w2.a.e();
            default:
                z2 impl = (l2) session;
                int unusedField = t4.h;
                impl.getClass();
                androidx.media3.common.util.a.g(info.d);
                synchronized (impl.a_4) {
                    throw null;
                }
        }
    }

}
