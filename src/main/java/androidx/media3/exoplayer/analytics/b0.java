/*
 * Holds three untyped values for an m1.c call and for listener dispatch, where invoke only
 * null-checks a b listener.
 */
package androidx.media3.exoplayer.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.session.c5;
import androidx.media3.session.m1;

public final class b0 implements androidx.media3.common.util.o.a, m1.c {

    // フィールド変数

    /** b() では m1 として扱う */
    public final Object a;

    /** b() では c5 として扱う */
    public final Object b;

    /** b() では Bundle として扱う */
    public final Object c;

    // コンストラクタ

    /**
     * コンストラクタ
     */
    public b0(Object controller, Object params, Object extras) {
        this.a = controller;
        this.b = params;
        this.c = extras;
    }

    /**
     * The casts throw ClassCastException unless the constructor received an m1, a c5 and a Bundle
     * in that order. Any RemoteException from M1 passes straight to the caller.
     */
    @Override
    public final void b(androidx.media3.session.k iMediaSession, int seq) throws RemoteException {
        m1 controller = (m1) this.a;
        c5 params = (c5) this.b;
        Bundle extras = (Bundle) this.c;
        iMediaSession.M1(controller.c_4, seq, params.r(), extras);
    }

    @Override
    public final void invoke(Object listener) {
        ((b) listener).getClass();
    }

}
