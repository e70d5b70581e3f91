package com.torsano.events

import android.content.BroadcastReceiver
import android.content.Context

/** The key the pager's broadcast receiver is kept under in [ReceiverRegistry]. */
internal object DefaultReceiverKey

/**
 * Broadcast receivers registered by the SDK, by key (one app-wide registry in AppComponent).
 */
internal class ReceiverRegistry {
    internal val receivers = HashMap<Any, BroadcastReceiver>()

    /** Unregisters the receiver kept under [key], if there is one. */
    fun unregisterReceiver(context: Context, key: Any) {
        receivers.remove(key)?.let { context.unregisterReceiver(it) }
    }
}
