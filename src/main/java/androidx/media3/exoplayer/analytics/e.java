/*
 * Tag-dispatched callback whose int a chooses the behavior of invoke and accept. invoke handles
 * three listener families: tags 0 to 2 null-check a b listener, and tags 5 to 7 cast to the
 * exoplayer2 listener, with only 6 forwarding data. accept treats tag 3 as an m1 path and any
 * other tag as a t4 owner.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.session.m1;
import androidx.media3.session.t4;
import androidx.media3.session.z2;
import androidx.media3.session.z4;

public final class e implements androidx.media3.common.util.o.a, androidx.media3.common.util.g,
        com.google.android.exoplayer2.util.n.a, com.torsano.exoplayer2.util.p.a {

    // フィールド変数

    /** タイプ種類 */
    public final int a;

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
    public e(Object target, int kind, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                ((b) listener).getClass();
                return;
            case 1:
                ((b) listener).getClass();
                return;
            case 2:
                ((b) listener).getClass();
                return;
            // Tags 5 to 7 expect the com.google.android.exoplayer2.analytics.b listener; only tag
            // 6 reads b and c, so that tag needs an event time and load data as constructor
            // arguments.
            case 5:
                ((com.google.android.exoplayer2.analytics.b) listener).getClass();
                return;
            case 6:
                com.google.android.exoplayer2.analytics.b.a eventTime = (com.google.android.exoplayer2.analytics.b.a) this.b;
                com.google.android.exoplayer2.source.s loadData = (com.google.android.exoplayer2.source.s) this.c;
                ((com.google.android.exoplayer2.analytics.b) listener).f(eventTime, loadData);
                return;
            case 7:
                ((com.google.android.exoplayer2.analytics.b) listener).getClass();
                return;
            case 8:
                ((com.torsano.exoplayer2.analytics.b) listener).getClass();
                return;
            // Tags 3, 4 and 9 upward also land here and cast to the other exoplayer2 listener
            // type, so a wrong listener for the tag throws ClassCastException.
            default:
                ((com.torsano.exoplayer2.analytics.b) listener).getClass();
                return;
        }
    }

    @Override
    public final void accept(Object consumer) {
        // Only tag 3 takes the m1 path; every other tag, including those used for invoke, casts b
        // to t4, so the target must match the tag.
        switch (this.a) {
            case 3:
                m1 controller = (m1) this.b;
                androidx.media3.session.r.b callback = (androidx.media3.session.r.b) consumer;
                controller.U0();
                callback.getClass();
                return;
            default:
                t4 owner = (t4) this.b;
                z4 candidate = (z4) consumer;
                z2 current = owner.b_4.get();
                // Does nothing when b_4 holds no z2, when g() is true or when j() is false; only
                // an existing current z2 with g() false and j() true gets to the candidate.
                if (current == null || current.g() || !current.j()) {
                    return;
                }
                // A Q0() value of 0 hands the candidate to current.l; any other value sends it to
                // i0.A instead.
                if (candidate.Q0() == 0) {
                    current.l(candidate);
                    return;
                } else {
                    androidx.media3.common.util.i0.A(candidate);
                    return;
                }
        }
    }

}
