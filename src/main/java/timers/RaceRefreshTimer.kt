package timers

import android.os.Handler
import android.os.Looper

/** Calls [callback] once, [periodMillis] after [start] (the race tabs start it again from the callback). */
class RaceRefreshTimer(private val periodMillis: Long = DEFAULT_PERIOD_MILLIS) {

    var callback: (() -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private val tick = Runnable { callback?.invoke() }

    fun start() {
        handler.postDelayed(tick, periodMillis)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    companion object {
        const val DEFAULT_PERIOD_MILLIS = 60_000L
    }
}
