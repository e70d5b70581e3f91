/*
 * Keeps an ordered list of source holders, each with an offset d equal to the sum of o.w() over
 * the holders before it. It rebuilds the combined s1 view after every insert. Insertion (a) and
 * removal (g) keep those offsets right. While k is true they also prepare sources (f) or release
 * them (e). Each prepared holder gets its own inner a listener. That listener translates source
 * events to list offsets and period ids and hands a runnable to i.c, which ends in a call to h.
 */
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.media3.exoplayer.source.q;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public final class o1 {
    /**
     * Passed as the middle argument to n whenever f prepares a source.
     */
    public androidx.media3.datasource.v l;
    /**
     * When true, a and g prepare and release sources as holders come and go; when false they only
     * update the list.
     */
    public boolean k;
    /**
     * Shuffle order given to every s1 built by c; a replaces it only for a non-empty insert.
     */
    public androidx.media3.exoplayer.source.o0 j;
    /**
     * Only its emptiness is read here. In a, an empty map sends a newly prepared holder to the set
     * g instead of calling g on its source.
     */
    public final IdentityHashMap<androidx.media3.exoplayer.source.u, c> c = new IdentityHashMap<>();
    /**
     * Holders keyed by their own uid object b; a and g keep it in step with the list.
     */
    public final HashMap<Object, c> d = new HashMap<>();
    public final ArrayList<c> b = new ArrayList<>();
    /**
     * Source, caller and listener for each holder f prepared; e removes the entry on release.
     */
    public final HashMap<c, b> f = new HashMap<>();
    public final HashSet<c> g = new HashSet<>();
    public final androidx.media3.exoplayer.analytics.r0 a_4;
    public final d e;
    public final androidx.media3.exoplayer.analytics.a h;
    public final androidx.media3.common.util.l i;

    public o1(d listener, androidx.media3.exoplayer.analytics.a analyticsEventListener, androidx.media3.common.util.l clock, androidx.media3.exoplayer.analytics.r0 analyticsCollector) {
        this.a_4 = analyticsCollector;
        this.e = listener;
        this.j = new androidx.media3.exoplayer.source.o0.a();
        this.h = analyticsEventListener;
        this.i = clock;
    }

    /**
     * Inserts list at position i and returns the view rebuilt by c; an empty list leaves the
     * holders and shuffle order untouched. Each holder is reset first: offset set, e cleared, c
     * list emptied.
     */
    public final androidx.media3.common.s0 a(int i, List<c> list, androidx.media3.exoplayer.source.o0 shuffleOrder) {
        int windowIndex;
        if (!list.isEmpty()) {
            this.j = shuffleOrder;
            for (int index = i; index < list.size() + i; index++) {
                c mediaSourceHolder = list.get(index - i);
                // The predecessor is read from this.b, so after the first pass it is the holder
                // added just before. Example: offsets [0,2] with counts [2,3]; inserting a
                // 4-window holder at i=1 gives offset 0+2=2.
                if (index > 0) {
                    c previousHolder = this.b.get(index - 1);
                    windowIndex = previousHolder.a.o.w() + previousHolder.d;
                } else {
                    windowIndex = 0;
                }
                mediaSourceHolder.d = windowIndex;
                mediaSourceHolder.e = false;
                mediaSourceHolder.c.clear();
                // Shifting before add moves only holders already at index and beyond; in the
                // example the old holder at 1 goes from 2 to 6.
                b(index, mediaSourceHolder.a.o.w());
                this.b.add(index, mediaSourceHolder);
                this.d.put(mediaSourceHolder.b, mediaSourceHolder);
                if (this.k) {
                    f(mediaSourceHolder);
                    // With the map c empty, the holder waits in g for d; otherwise g is called on
                    // its source at once.
                    if (this.c.isEmpty()) {
                        this.g.add(mediaSourceHolder);
                    } else {
                        b activeMediaSource = this.f.get(mediaSourceHolder);
                        if (activeMediaSource != null) {
                            activeMediaSource.a.g(activeMediaSource.b);
                        }
                    }
                }
            }
        }
        return c();
    }

    /**
     * Adds delta to the offset of every holder from startIndex to the end; removal passes a
     * negative count, and a start at or past the size changes nothing.
     */
    public final void b(int startIndex, int delta) {
        while (startIndex < this.b.size()) {
            this.b.get(startIndex).d += delta;
            startIndex++;
        }
    }

    /**
     * Recomputes every offset from scratch as a running sum, for example counts [2,4,3] give
     * [0,2,6]. An empty list returns the shared s0.a_4 instead of a new s1.
     */
    public final androidx.media3.common.s0 c() {
        if (this.b.isEmpty()) {
            return androidx.media3.common.s0.a_4;
        }
        int windowIndex = 0;
        for (int index = 0; index < this.b.size(); index++) {
            c mediaSourceHolder = this.b.get(index);
            mediaSourceHolder.d = windowIndex;
            windowIndex += mediaSourceHolder.a.o.w();
        }
        return new s1(this.b, this.j);
    }

    /**
     * Removes through the iterator so entries can drop out mid-loop without
     * ConcurrentModificationException. A holder whose c list is still non-empty stays for a later
     * call.
     */
    public final void d() {
        Iterator<c> it = this.g.iterator();
        while (it.hasNext()) {
            c next = it.next();
            if (next.c.isEmpty()) {
                b activeMediaSource = this.f.get(next);
                if (activeMediaSource != null) {
                    activeMediaSource.a.g(activeMediaSource.b);
                }
                it.remove();
            }
        }
    }

    /**
     * Releases a holder only when it is marked removed and its c list is empty. It must have an
     * entry in f, or removed.getClass() throws NullPointerException. Its source then gets f with
     * the caller, and e and l with the listener.
     */
    public final void e(c mediaSourceHolder) {
        if (mediaSourceHolder.e && mediaSourceHolder.c.isEmpty()) {
            b removed = this.f.remove(mediaSourceHolder);
            removed.getClass();
            removed.a.f(removed.b);
            removed.a.e(removed.c);
            removed.a.l(removed.c);
            this.g.remove(mediaSourceHolder);
        }
    }

    /**
     * Stores the f entry first, then registers the listener through c and k. Each registration
     * gets its own Handler on the calling thread's Looper, or on the main Looper when that thread
     * has none. Finally n runs with the caller, l and a_4.
     */
    public final void f(c mediaSourceHolder) {
        androidx.media3.exoplayer.source.s mediaSource = mediaSourceHolder.a;
        e1 caller = new e1(this);
        a forwardingEventListener = new a(mediaSourceHolder);
        this.f.put(mediaSourceHolder, new b(mediaSource, caller, forwardingEventListener));
        int ignored = androidx.media3.common.util.i0.a_4;
        Looper looperMyLooper = Looper.myLooper();
        if (looperMyLooper == null) {
            looperMyLooper = Looper.getMainLooper();
        }
        mediaSource.c(new Handler(looperMyLooper, null), forwardingEventListener);
        Looper looperMyLooper2 = Looper.myLooper();
        if (looperMyLooper2 == null) {
            looperMyLooper2 = Looper.getMainLooper();
        }
        mediaSource.k(new Handler(looperMyLooper2, null), forwardingEventListener);
        mediaSource.n(caller, this.l, this.a_4);
    }

    /**
     * Removes holders in [fromIndex, toIndex) from last to first, so lower indices stay valid;
     * equal bounds remove nothing. Example: offsets [0,2,6], counts [2,4,3], g(0,2): the last
     * holder drops to 6-4=2, then to 0.
     */
    public final void g(int fromIndex, int toIndex) {
        for (int index = toIndex - 1; index >= fromIndex; index--) {
            c removedHolder = this.b.remove(index);
            this.d.remove(removedHolder.b);
            b(index, -removedHolder.a.o.w());
            removedHolder.e = true;
            if (this.k) {
                e(removedHolder);
            }
        }
    }

    public interface d {
    }

    public static final class b {
        public final androidx.media3.exoplayer.source.v.c b;
        public final androidx.media3.exoplayer.source.v a;
        public final a c;

        public b(androidx.media3.exoplayer.source.s mediaSource, e1 caller, a eventListener) {
            this.a = mediaSource;
            this.b = caller;
            this.c = eventListener;
        }
    }

    /**
     * Holder for one source. a wraps it with the lazy flag, b is a fresh object used as its uid, c
     * is the list searched by the listener, d is the offset, and e is the removed mark.
     */
    public static final class c implements d1 {
        public final ArrayList c;
        public boolean e;
        public final androidx.media3.exoplayer.source.s a;
        public final Object b;
        public int d;

        public c(androidx.media3.exoplayer.source.v mediaSource, boolean lazyPreparation) {
            this.a = new androidx.media3.exoplayer.source.s(mediaSource, lazyPreparation);
            this.c = new ArrayList();
            this.b = new Object();
        }

        @Override // androidx.media3.exoplayer.d1
        public final Object d() {
            return this.b;
        }

        @Override // androidx.media3.exoplayer.d1
        public final androidx.media3.common.s0 e() {
            return this.a.o;
        }
    }

    /**
     * Per-holder listener registered by f. Every callback runs b first and drops the event when b
     * returns null; otherwise it hands i.c a runnable carrying the translated pair.
     */
    public final class a implements androidx.media3.exoplayer.source.c0, androidx.media3.exoplayer.drm.h {
        // Owning list, read by the runnables posted from here.
        public final o1 this$0 = o1.this;
        public final c a_4;

        public a(c holder) {
            this.a_4 = holder;
        }

        @Override
        public final void X(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId, androidx.media3.exoplayer.source.t mediaLoadData) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new androidx.media3.common.util.g0(1, this, windowAndMediaPeriodId, mediaLoadData));
            }
        }

        @Override
        public final void b0(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId, q loadEventInfo, androidx.media3.exoplayer.source.t mediaLoadData) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                // Posted as a kind-0 k1, whose run calls h.b0 with the translated pair and load
                // data.
                o1.this.i.c(new k1(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 0));
            }
        }

        @Override
        public final void t0(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId, q loadEventInfo, androidx.media3.exoplayer.source.t mediaLoadData) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new i1(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 0));
            }
        }

        /**
         * Pairs i plus the holder's offset (offset 5, i 1 gives 6) with the rewritten id. A null
         * id stays null. A non-null id is kept only if some entry of c has the same d value; it is
         * then rebuilt by its b from a Pair of the holder's uid and the id's a. Otherwise the
         * result is null.
         */
        public final Pair<Integer, androidx.media3.exoplayer.source.v.b> b(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId) {
            androidx.media3.exoplayer.source.v.b resolvedId = null;
            if (mediaPeriodId != null) {
                c holder = this.a_4;
                for (int index = 0; index < holder.c.size(); index++) {
                    if (((androidx.media3.exoplayer.source.v.b) holder.c.get(index)).d == mediaPeriodId.d) {
                        Object periodUid = mediaPeriodId.a;
                        Object holderUid = holder.b;
                        int ignored = androidx.media3.exoplayer.a.i;
                        resolvedId = mediaPeriodId.b(Pair.create(holderUid, periodUid));
                        break;
                    }
                }
                if (resolvedId == null) {
                    return null;
                }
            }
            return Pair.create(Integer.valueOf(this.a_4.d + i), resolvedId);
        }

        @Override
        public final void S(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId, androidx.media3.exoplayer.source.t mediaLoadData) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new g1(0, this, windowAndMediaPeriodId, mediaLoadData));
            }
        }

        @Override
        public final void V(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId, q loadEventInfo, androidx.media3.exoplayer.source.t mediaLoadData) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new h1(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 0));
            }
        }

        @Override
        public final void Y(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new androidx.fragment.app.strictmode.c(this, 2, windowAndMediaPeriodId));
            }
        }

        @Override
        public final void f0(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new n1(this, 0, windowAndMediaPeriodId));
            }
        }

        @Override
        public final void m0(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new l1(this, 0, windowAndMediaPeriodId));
            }
        }

        @Override
        public final void o0(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId, int state) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new j1(this, windowAndMediaPeriodId, state));
            }
        }

        @Override
        public final void p0(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId, q loadEventInfo, androidx.media3.exoplayer.source.t mediaLoadData, IOException error, boolean wasCanceled) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new m1(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled));
            }
        }

        @Override
        public final void r0(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new androidx.fragment.app.strictmode.b(this, 1, windowAndMediaPeriodId));
            }
        }

        @Override
        public final void s0(int i, androidx.media3.exoplayer.source.v.b mediaPeriodId, Exception error) {
            Pair<Integer, androidx.media3.exoplayer.source.v.b> windowAndMediaPeriodId = b(i, mediaPeriodId);
            if (windowAndMediaPeriodId != null) {
                o1.this.i.c(new f1(0, this, windowAndMediaPeriodId, error));
            }
        }
    }
}
