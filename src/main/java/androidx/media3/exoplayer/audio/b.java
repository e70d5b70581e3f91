/*
 * Watches for changes in audio output capabilities from up to three sources and reports new values
 * to the listener passed in. A device callback on API 23 and up, a broadcast receiver on API 21
 * and up, and an observer on a global setting each recompute the capabilities and pass them to the
 * static a method. The observer exists only on API 17 and up when the manufacturer string equals
 * one of two fixed names. That method forwards a value only when h is set and it differs from the
 * last one stored in g, so repeated equal readings reach the listener once.
 */
package androidx.media3.exoplayer.audio;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.media3.common.util.i0;

public final class b {
    /**
     * Last capabilities sent to the listener; it starts null, so the first value passed while h is
     * set is always forwarded.
     */
    public androidx.media3.exoplayer.audio.a g;
    /**
     * While false, a() drops every update and g stays unchanged.
     */
    public boolean h;
    public final Context a_4;
    public final e b_4;
    public final Handler c;
    public final b_2 d;
    public final d e;
    public final c f;

    public b(Context context, o eventFactory) {
        this.a_4 = context.getApplicationContext();
        this.b_4 = eventFactory;
        int sdkLevel = i0.a_4;
        Looper looper = Looper.myLooper();
        // The handler uses the creating thread's looper, or the main looper when that thread has
        // none.
        this.c = new Handler(looper == null ? Looper.getMainLooper() : looper, null);
        // d, e and f are null when the API level or device does not qualify, so code that uses
        // these fields must check for null.
        this.d = sdkLevel >= 23 ? new b_2() : null;
        this.e = sdkLevel >= 21 ? new d() : null;
        androidx.media3.exoplayer.audio.a defaultCapabilities = androidx.media3.exoplayer.audio.a.c;
        c observer = null;
        boolean isXiaomi = sdkLevel >= 17
                && ("Amazon".equals(i0.c_4) || "Xiaomi".equals(i0.c_4));
        // Only matching devices get a setting URI; on all others uriFor stays null and no observer
        // is created.
        Uri uriFor = isXiaomi ? Settings.Global.getUriFor("external_surround_sound_enabled") : null;
        if (uriFor != null) {
            observer = new c(this.c, this.a_4.getContentResolver(), uriFor);
        }
        this.f = observer;
    }

    public static void a(b owner, androidx.media3.exoplayer.audio.a capabilities) {
        if (owner.h && !capabilities.equals(owner.g)) {
            owner.g = capabilities;
            owner.b_4.a(capabilities);
        }
    }

    public interface e {
        void a(androidx.media3.exoplayer.audio.a capabilities);
    }

    public final class b_2 extends AudioDeviceCallback {
        @Override
        public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            b.a(b.this, androidx.media3.exoplayer.audio.a.a(b.this.a_4));
        }

        @Override
        public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            b.a(b.this, androidx.media3.exoplayer.audio.a.a(b.this.a_4));
        }
    }

    public final class d extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A sticky broadcast replayed at registration is ignored; only later intents recompute
            // the capabilities.
            if (!this.isInitialStickyBroadcast()) {
                b.a(b.this, androidx.media3.exoplayer.audio.a.b(context, intent));
            }
        }
    }

    public final class c extends ContentObserver {
        public final ContentResolver a_4;
        public final Uri b_4;

        public c(Handler handler, ContentResolver resolver, Uri uri) {
            super(handler);
            this.a_4 = resolver;
            this.b_4 = uri;
        }

        @Override
        public final void onChange(boolean selfChange) {
            // b.this.a_4 is the outer class's application context, not this observer's resolver
            // field of the same name.
            b.a(b.this, androidx.media3.exoplayer.audio.a.a(b.this.a_4));
        }
    }

    public static final class a {
        public static void a(Context context, AudioDeviceCallback callback, Handler handler) {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            // getClass throws NullPointerException before registering if no audio service is
            // returned.
            audioManager.getClass();
            audioManager.registerAudioDeviceCallback(callback, handler);
        }

        public static void b(Context context, AudioDeviceCallback callback) {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            audioManager.getClass();
            audioManager.unregisterAudioDeviceCallback(callback);
        }
    }
}
