/*
 * Runs a countdown tied to a lifecycle owner and, when it ends, hands the stored widget result to
 * whichever renderer type the listener is, or notifies a plain timer listener. The owner's
 * lifecycle drives the timer: onStop pauses it, onResume resumes it, and onDestroy outside a
 * configuration change resets it, unregisters this observer and clears the listener's state. The
 * owner is only captured in onCreate, so a widget is shown only if this manager observes a
 * lifecycle.
 */
package com.pl.library.fdp.core.timer

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.core.timer.listener.FdpTimerManagerListener
import com.pl.library.fdp.core.widgets.ContextWidgetRenderer
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.FragmentWidgetRenderer
import com.pl.library.fdp.core.widgets.LifecycleWidgetRenderer
import java.lang.ref.WeakReference

/**
 * Class that manages the showing of
 * pop up messages that are configured to pause and resume their
 * trigger time.
 */
internal class FdpTimerManager(
    private val fdpTimerManagerListener: TimerListener
) : DefaultLifecycleObserver, TimerCallback {

    /**
     * Created on first use with a one-second tick and this manager as its callback.
     */
    private val timer: CountDownTimerWrapper by lazy { CountDownTimerWrapper(callback = this) }
    private lateinit var result: FdpWidgetResult.Success
    /**
     * Held weakly so the timer does not keep a destroyed owner alive; before onCreate it yields
     * null and finishing shows nothing.
     */
    private var lifecycleOwner: WeakReference<LifecycleOwner> = WeakReference(null)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleOwner = WeakReference(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // A fragment without a host activity gives null, which the elvis turns into false.
        val isConfigChange = when (owner) {
            is Activity -> owner.isChangingConfigurations
            is Fragment -> owner.activity?.isChangingConfigurations
            else -> false
        } ?: false
        // During a configuration change the timer and state are left alone, so the countdown
        // carries on.
        if (!isConfigChange) {
            timer.reset()
            owner.lifecycle.removeObserver(this)
            when (fdpTimerManagerListener) {
                is FragmentWidgetRenderer -> fdpTimerManagerListener.clearState()
                is ContextWidgetRenderer -> fdpTimerManagerListener.clearState()
                is LifecycleWidgetRenderer -> fdpTimerManagerListener.clearState()
                is FdpTimerManagerListener -> fdpTimerManagerListener.cleanup()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The pause is virtual: the wrapper cancels on its next tick and keeps that tick's
        // remaining time for resume.
        timer.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (timer.isPaused() && !timer.isFinished()) {
            timer.resume()
        }
        val lifecycleWidgetRenderer = fdpTimerManagerListener as? LifecycleWidgetRenderer
        // Re-shows the widget when the countdown already ended, posted to the main looper so it
        // runs after this callback; result is set because finishing needs a prior start.
        if (lifecycleWidgetRenderer != null && timer.isFinished()) {
            Handler(Looper.getMainLooper()).post { lifecycleWidgetRenderer.showWidget(result, owner) }
        }
    }

    override fun onTimerFinish() {
        when (fdpTimerManagerListener) {
            is FragmentWidgetRenderer -> {
                val owner = lifecycleOwner.get()
                // An activity's own manager is used, or a fragment's child manager; if the owner
                // is gone nothing is shown.
                val fragmentManager = (owner as? FragmentActivity)?.supportFragmentManager
                    ?: (owner as? Fragment)?.childFragmentManager
                if (fragmentManager != null) {
                    fdpTimerManagerListener.showWidget(result, fragmentManager)
                }
            }

            is LifecycleWidgetRenderer -> {
                lifecycleOwner.get()?.let {
                    fdpTimerManagerListener.showWidget(result, it)
                }
            }

            is ContextWidgetRenderer -> {
                val owner = lifecycleOwner.get()
                val context = (owner as? Activity) ?: (owner as? Fragment)?.activity
                if (context != null) {
                    fdpTimerManagerListener.showWidget(result, context)
                }
            }

            is FdpTimerManagerListener -> {
                fdpTimerManagerListener.onTimerFinished()
            }

            else -> Unit
        }
    }

    /**
     * Only plain timer listeners receive ticks; renderers get just the finish.
     */
    override fun onTick(millisUntilFinished: Long) =
        when (fdpTimerManagerListener) {
            is FdpTimerManagerListener -> {
                fdpTimerManagerListener.onTick(millisUntilFinished)
            }

            else -> Unit
        }

    fun start(millisUntilFinished: Long, result: FdpWidgetResult.Success) {
        this.result = result
        // A paused timer resumes from its saved time and ignores the argument: paused with 4_000
        // ms left, start(10_000, r) continues from 4_000.
        if (timer.isPaused()) {
            timer.resume()
        } else {
            timer.start(millisUntilFinished)
        }
    }

    /**
     * Unlike onDestroy, this keeps the observer registered and the listener state intact.
     */
    fun terminate() {
        timer.reset()
    }
}
