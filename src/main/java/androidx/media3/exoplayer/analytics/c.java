/*
 * Two constructors fill the same three fields for two roles: listener dispatch, where invoke only
 * null-checks a b listener, and the t4.b callback a. That callback needs the t4 constructor.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.session.t4;
import androidx.media3.session.w2;
import androidx.media3.session.z4;

public final class c implements androidx.media3.common.util.o.a, t4.b {

    // フィールド変数

    /** 所有者(b.a|t4) */
    public final Object c;

    /** 位置 */
    public final long b;

    /** インデックス */
    public final int a;

    // コンストラクタ

    /**
     * リスナー呼び出しコンストラクタ
     */
    public c(int windowIndex, long position, b.a eventTime) {
        this.c = eventTime;
        this.b = position;
        this.a = windowIndex;
    }

    /**
     * コンストラクタ
     *
     * @param owner 送信者
     * @param index インデックス
     * @param position 位置
     */
    public c(t4 owner, int index, long position) {
        this.c = owner;
        this.a = index;
        this.b = position;
    }

    @Override
    public final void invoke(Object listener) {
        ((b) listener).getClass();
    }

    /**
     * Built with the b.a constructor, the t4 cast throws ClassCastException. Otherwise session.m
     * receives Z1's result for the stored index, info and session, plus the stored position.
     */
    @Override
    public final void a(w2.d info, z4 session) {
        t4 owner = (t4) this.c;
        int unused = t4.h;
        session.m(owner.Z1(this.a, info, session), this.b);
    }

}
