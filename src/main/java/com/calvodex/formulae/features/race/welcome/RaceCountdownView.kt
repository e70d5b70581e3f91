/*
 * Shows the days, hours and minutes left until a UTC time and refreshes them every 10 seconds by
 * posting itself to a Handler as a Runnable. startCountdown stores the target and starts the loop.
 * stopCountdown clears running and removes pending posts. resumeCountdown restarts the loop only
 * if a target was set earlier. Once the current time reaches the target, the countdown container
 * is hidden.
 */
package com.calvodex.formulae.features.race.welcome

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.DateFormatter
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class RaceCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Runnable {

    /**
     * Handler() is bound to the looper of the thread that constructs the view, so run executes on
     * that thread.
     */
    private val handler = Handler()

    private var countdownTime: LocalDateTime? = null

    /**
     * run checks this flag, so a callback that fires after stopCountdown does not repost itself.
     */
    private var running = false

    init {
        ViewGroup.inflate(context, R.layout.view_race_countdown, this)
    }

    /**
     * countdownTime is set before every call, either by startCountdown or behind resumeCountdown's
     * null check.
     */
    private fun updateCountdown() {
        val now = LocalDateTime.now(ZoneOffset.UTC)
        val duration = Duration.between(now, countdownTime)
        val days = duration.toDays().toInt()
        // For example, 1 day 3 h 25 min 40 s left gives toHours 27, so hours is 27 - 24 = 3.
        var hours = duration.toHours().toInt() - days * 24
        if (hours < 0) {
            hours = 0
        }
        // Continuing the example, toMinutes gives 1645 and 1645 - 27*60 = 25, so the seconds are
        // dropped.
        var minutes = duration.toMinutes().toInt() - duration.toHours().toInt() * 60
        if (minutes < 0) {
            minutes = 0
        }

        if (now.isBefore(countdownTime)) {
            findViewById<TextView>(R.id.view_race_countdown_days).apply {
                text = DateFormatter.formatNumber(days)
            }
            findViewById<TextView>(R.id.view_race_countdown_hours).apply {
                text = DateFormatter.formatNumber(hours)
            }
            findViewById<TextView>(R.id.view_race_countdown_minutes).apply {
                text = DateFormatter.formatNumber(minutes)
            }
        } else {
            hideCountdown()
        }
    }

    fun hideCountdown() {
        findViewById<ConstraintLayout>(R.id.countdownContainer).visibility = View.GONE
    }

    fun startCountdown(countdownTime: LocalDateTime) {
        this.countdownTime = countdownTime
        running = true
        updateCountdown()
        handler.postDelayed(this, 10_000L)
    }

    fun stopCountdown() {
        running = false
        handler.removeCallbacks(this)
    }

    fun resumeCountdown() {
        countdownTime?.let {
            running = true
            updateCountdown()
            handler.postDelayed(this, 10_000L)
        }
    }

    /**
     * A null argument clears the text of its label.
     */
    fun setCountdownLabels(days: String?, hours: String?, minutes: String?) {
        findViewById<TextView>(R.id.view_race_countdown_days_label).apply {
            text = days
        }
        findViewById<TextView>(R.id.view_race_countdown_hours_label).apply {
            text = hours
        }
        findViewById<TextView>(R.id.view_race_countdown_minutes_label).apply {
            text = minutes
        }
    }

    override fun run() {
        if (running) {
            updateCountdown()
            handler.postDelayed(this, 10_000L)
        }
    }
}
