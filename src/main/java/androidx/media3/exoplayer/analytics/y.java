/*
 * Bundles a type code and two captured objects into one callback that several listener interfaces
 * share, so one instance can serve as an event callback, a consumer, a track-group mapper, a task
 * continuation or a controller update. Only invoke reads the type code. The other methods each
 * cast b and c to the types they expect, so an instance must be built with objects that match the
 * interface it is used through, or the cast throws ClassCastException. All three fields are final
 * and set once in the constructor.
 */
package androidx.media3.exoplayer.analytics;

import android.os.Looper;

import androidx.media3.common.util.i0;
import androidx.media3.session.a2;
import androidx.media3.session.d5;
import androidx.media3.session.m1;
import androidx.media3.session.v1;

import java.util.Date;

public final class y
        implements androidx.media3.common.util.o.a,
                androidx.media3.common.util.g,
                a2.a,
                com.facebook.appevents.codeless.h.a,
                com.google.android.exoplayer2.util.n.a,
                com.google.android.gms.tasks.a,
                com.torsano.exoplayer2.util.p.a,
                com.torsano.exoplayer2.trackselection.d.g.a {
    /**
     * Type code chosen by the creator; invoke switches on it, and any value without its own case
     * falls to default.
     */
    public final int a_4;
    public final Object b;
    public final Object c;

    /**
     * Argument order differs from field order: the type code comes second but is stored in a_4,
     * while first and second go to b and c.
     */
    public y(Object first, int type, Object second) {
        this.a_4 = type;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void invoke(Object obj) {
        // a_4 selects which listener call this instance performs
        switch (a_4) {
            // Cases 0, 5, 6, 7 and default only call getClass, which has no effect except throwing
            // NullPointerException for a null listener.
            case 0:
                ((b) obj).getClass();
                break;
            // Type 1 needs b to be a v1.d and c an Integer; the current item is read from the
            // holder when the event fires, not when this instance was built.
            case 1:
                v1.d holder = (v1.d) this.b;
                Integer num = (Integer) this.c;
                androidx.media3.common.n0.c playerListener = (androidx.media3.common.n0.c) obj;
                androidx.media3.common.a0 item = holder.a_4.h();
                playerListener.W(num, item);
                break;
            case 5:
                ((com.google.android.exoplayer2.analytics.b) obj).getClass();
                break;
            case 6:
                ((com.google.android.exoplayer2.analytics.b) obj).getClass();
                break;
            case 7:
                ((com.google.android.exoplayer2.analytics.b) obj).getClass();
                break;
            // Type 9 passes both captured values to c, while type 10 uses only c and ignores b.
            case 9:
                com.torsano.exoplayer2.analytics.b.a details = (com.torsano.exoplayer2.analytics.b.a) this.b;
                com.torsano.exoplayer2.source.l sourceInfo = (com.torsano.exoplayer2.source.l) this.c;
                ((com.torsano.exoplayer2.analytics.b) obj).c(details, sourceInfo);
                break;
            case 10:
                androidx.media3.exoplayer.f counters = (androidx.media3.exoplayer.f) this.c;
                ((com.torsano.exoplayer2.analytics.b) obj).s(counters);
                break;
            default:
                ((com.torsano.exoplayer2.analytics.b) obj).getClass();
                break;
        }
    }

    @Override
    public final void accept(Object obj) {
        // Casting b to v1.c throws ClassCastException if the instance was built with another
        // object, even though the value is not used afterwards.
        v1.c callback = (v1.c) this.b;
        androidx.media3.session.r.b listener = (androidx.media3.session.r.b) obj;
        listener.getClass();
    }

    @Override
    public final com.google.common.collect.m0 a(
            int i, com.torsano.exoplayer2.source.b0 group, int[] flags) {
        com.torsano.exoplayer2.trackselection.d.c config = (com.torsano.exoplayer2.trackselection.d.c) this.b;
        String str = (String) this.c;
        com.google.common.collect.k0<Integer> ignoredOrder = com.torsano.exoplayer2.trackselection.d.j;
        com.google.common.collect.t.b ignoredList = com.google.common.collect.t.b;
        com.google.common.collect.t.a builder = new com.google.common.collect.t.a<>();
        // Adds one entry per track in the group: for a group of 3 tracks it adds entries for track
        // indices 0, 1 and 2 with flags[0], flags[1] and flags[2], so flags must hold at least
        // group.a_4 values or the loop throws ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < group.a_4; i2++) {
            builder.c(new com.torsano.exoplayer2.trackselection.d.f(i, group, i2, config, flags[i2], str));
        }
        // A group with no tracks adds nothing before the builder is finished.
        return builder.f();
    }

    @Override
    public final Object h(com.google.android.gms.tasks.i task) {
        com.google.firebase.remoteconfig.internal.f fetcher = (com.google.firebase.remoteconfig.internal.f) this.b;
        Date date = (Date) this.c;
        int[] ignoredTable = com.google.firebase.remoteconfig.internal.f.j;
        fetcher.getClass();
        // Records the outcome of the fetch in the stored metadata
        if (task.n()) {
            com.google.firebase.remoteconfig.internal.h metadata = fetcher.g;
            // Each write holds the metadata's lock object b, so writes made under that lock do not
            // interleave.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception error = task.i();
            // A failed task with no exception writes nothing; an exception of type e gives status
            // 2 and any other exception gives 1.
            if (error != null) {
                if (error instanceof com.google.firebase.remoteconfig.e) {
                    com.google.firebase.remoteconfig.internal.h metadata2 = fetcher.g;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.h metadata3 = fetcher.g;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the task itself, so a continuation chained after this one receives the original
        // task with its result or error.
        return task;
    }

    @Override
    public final void i(m1 fullScreenVideoPlayerViewModel) {
        d5 sessionCommands = (d5) this.b;
        androidx.media3.common.n0.a playerCommands = (androidx.media3.common.n0.a) this.c;
        int i = a2.c;
        // All updates are skipped unless S() returns true on the controller object.
        if (fullScreenVideoPlayerViewModel.S()) {
            // Both sets are compared with their stored values; when neither changed, no field is
            // written and no event is sent.
            boolean playerCommandsChanged = !i0.a(fullScreenVideoPlayerViewModel.q, playerCommands);
            boolean sessionCommandsChanged = !i0.a(fullScreenVideoPlayerViewModel.p_2, sessionCommands);
            if (playerCommandsChanged || sessionCommandsChanged) {
                boolean availableCommandsChanged = false;
                boolean layoutChanged = false;
                if (playerCommandsChanged) {
                    fullScreenVideoPlayerViewModel.q = playerCommands;
                    androidx.media3.common.n0.a previousCommands = fullScreenVideoPlayerViewModel.s;
                    // s is derived from the new player commands together with r, and must be
                    // updated before the layout step below, because T0 reads the new s.
                    fullScreenVideoPlayerViewModel.s = m1.O0(playerCommands, fullScreenVideoPlayerViewModel.r);
                    availableCommandsChanged = !i0.a(fullScreenVideoPlayerViewModel.s, previousCommands);
                }
                if (sessionCommandsChanged) {
                    fullScreenVideoPlayerViewModel.p_2 = sessionCommands;
                    com.google.common.collect.m0 previousLayout = fullScreenVideoPlayerViewModel.o;
                    // The layout is rebuilt from the previous layout, the available commands and
                    // the new session commands; layoutChanged uses equals, so a rebuilt but equal
                    // list counts as unchanged.
                    fullScreenVideoPlayerViewModel.o = m1.T0(previousLayout, fullScreenVideoPlayerViewModel.s, sessionCommands);
                    layoutChanged = !fullScreenVideoPlayerViewModel.o.equals(previousLayout);
                }
                if (availableCommandsChanged) {
                    // Event 13 is sent only when the derived available commands changed, not
                    // whenever the player commands changed.
                    fullScreenVideoPlayerViewModel.h_3.f(13, new androidx.media3.exoplayer.source.j0(fullScreenVideoPlayerViewModel, 1));
                }
                if (sessionCommandsChanged) {
                    androidx.media3.session.r owner = fullScreenVideoPlayerViewModel.U0();
                    owner.getClass();
                    // Asserts that the caller runs on the owner's looper thread; the check fails
                    // when called from any other thread.
                    androidx.media3.common.util.a.f(Looper.myLooper() == owner.V());
                    androidx.media3.session.r.b callback = owner.d;
                    fullScreenVideoPlayerViewModel.U0();
                    callback.getClass();
                }
                if (layoutChanged) {
                    androidx.media3.session.r owner = fullScreenVideoPlayerViewModel.U0();
                    owner.getClass();
                    androidx.media3.common.util.a.f(Looper.myLooper() == owner.V());
                    androidx.media3.session.r.b callback = owner.d;
                    fullScreenVideoPlayerViewModel.U0();
                    callback.getClass();
                }
            }
        }
    }
}
