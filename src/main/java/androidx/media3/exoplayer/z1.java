/*
 * BroadcastReceiver whose onReceive ignores every intent; its only other member is the static int
 * a, which the static block sets to 0.
 */
package androidx.media3.exoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class z1 extends BroadcastReceiver {

    public static final int a;

    static {
        a = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }

}
