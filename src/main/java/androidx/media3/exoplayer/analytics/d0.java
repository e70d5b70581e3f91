package androidx.media3.exoplayer.analytics;

import android.os.RemoteException;
import android.text.format.DateUtils;

import androidx.media3.session.m1;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Serves three roles from one seconds value and one untyped owner. invoke null-checks a b
 * listener, and b sends B1 with m1's c_4, the sequence number and the seconds. h is a task
 * continuation that either returns a cached-result task, fails with a throttle message, or starts
 * a new fetch chain.
 */
public final class d0 implements androidx.media3.common.util.o.a, m1.c, com.google.android.gms.tasks.a {

    // フィールド変数

    /** 所有者(m1|com.google.firebase.remoteconfig.internal.f) */
    public final Object b;

    /** h() では最小時間間隔秒として扱う */
    public final long a;

    // コンストラクタ

    /**
     * コンストラクタ
     *
     * @param seconds 秒
     * @param owner 所有者
     */
    public d0(long seconds, Object owner) {
        this.b = owner;
        this.a = seconds;
    }

    @Override
    public final void invoke(Object listener) {
        ((b) listener).getClass();
    }

    @Override
    public final void b(androidx.media3.session.k iMediaSession, int seq) throws RemoteException {
        // The cast means only the m1 constructor use suits this path; a fetch owner here throws
        // ClassCastException.
        m1 controller = (m1) this.b;
        long seconds = this.a;
        iMediaSession.B1(controller.c_4, seq, seconds);
    }

    // 前回の取得から指定秒数が経っていなければ即座に結果を返し、
    // 待機期間中であれば例外付きのタスクを返し、それ以外は取得処理へ続ける
    @Override
    public final Object h(com.google.android.gms.tasks.i task) {
        com.google.firebase.remoteconfig.internal.f owner = (com.google.firebase.remoteconfig.internal.f) this.b;
        long seconds = this.a;
        int[] codes = com.google.firebase.remoteconfig.internal.f.j;
        owner.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        boolean successful = task.n();
        Date throttledUntil = null;
        // When the prior task did not succeed, the interval check is skipped and control goes
        // straight to the backoff check.
        if (successful) {
            com.google.firebase.remoteconfig.internal.h metadata = owner.g;
            metadata.getClass();
            // A missing stored time reads as -1; the resulting date is compared with the constant
            // h.d, and a match skips the interval test.
            long lastFetchMillis = metadata.a.getLong("last_fetch_time_in_millis", -1L);
            Date lastFetch = new Date(lastFetchMillis);
            boolean withinInterval;
            if (lastFetch.equals(com.google.firebase.remoteconfig.internal.h.d)) {
                withinInterval = false;
            } else {
                long time = lastFetch.getTime();
                // For example, seconds 3600 with a last fetch at T gives an expiry of T +
                // 3,600,000 ms; a current time before that returns a completed task holding f.a(2,
                // null, null).
                long expiryMillis = TimeUnit.SECONDS.toMillis(seconds) + time;
                withinInterval = date.before(new Date(expiryMillis));
            }
            if (withinInterval) {
                return com.google.android.gms.tasks.l.e(new com.google.firebase.remoteconfig.internal.f.a(2, null, null));
            }
        }
        Date backoffEnd = owner.g.a().b;
        // Uses the end date from owner.g.a().b; the current time must be strictly before it to
        // count as throttled.
        if (date.before(backoffEnd)) {
            throttledUntil = backoffEnd;
        }
        com.google.android.gms.tasks.i result;
        if (throttledUntil != null) {
            // For example, 125,000 ms left becomes 125 seconds, which DateUtils.formatElapsedTime
            // renders as 02:05 in the message.
            long remainingMillis = throttledUntil.getTime() - date.getTime();
            String message = String.format("Fetch is throttled. Please wait before calling fetch again: %s",
                    DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(remainingMillis)));
            throttledUntil.getTime();
            result = com.google.android.gms.tasks.l.d(new com.google.firebase.remoteconfig.e(message));
        } else {
            // Combines the getId() and a() tasks through l.g, then continues on executor owner.c
            // with an e holding both tasks and the current date.
            com.google.android.gms.tasks.a0 idTask = owner.a.getId();
            com.google.android.gms.tasks.a0 otherTask = owner.a.a();
            result = com.google.android.gms.tasks.l.g(idTask, otherTask)
                    .h(owner.c, new com.google.firebase.remoteconfig.internal.e(owner, idTask, otherTask, date));
        }
        // Both the throttled and the fetch branch get the extra y(owner, 8, date) continuation on
        // owner.c; the early cached return skips it.
        return result.h(owner.c, new y(owner, 8, date));
    }

}
