/*
 * Shows an FDP popup in its own activity. onCreate reads the widget result from the launching
 * intent and onStart hands it to the popup manager. Between start and stop, each fragment that is
 * attached gets an observer that finishes the activity when that fragment is destroyed. An intent
 * carrying any KEY_CLOSE string finishes the activity.
 */
package com.calvodex.formulae.common.fdp

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.popup.FdpWidgetPopupManager

internal class FdpPopupActivity : AppCompatActivity() {
    /**
     * Set in onCreate from the KEY_POPUP_DATA extra, which must hold a FdpWidgetResult.Success.
     * onStart reads this field, so onCreate must set it first.
     */
    private lateinit var fdpWidgetResult: FdpWidgetResult.Success

    private val lifecycleCallbacks = FdpPopupFragmentCallbacks(activity = this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.extras?.getString(KEY_CLOSE)?.let {
            finish()
        }

        fdpWidgetResult =
            intent?.extras?.getSerializable(KEY_POPUP_DATA) as FdpWidgetResult.Success
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A later intent can close an already running instance. Only the presence of a KEY_CLOSE
        // string matters, not its value.
        intent?.extras?.getString(KEY_CLOSE)?.let {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        FdpWidgetPopupManager.startWithDelaySupport(result = fdpWidgetResult, lifecycleOwner = this)
        // The listener is added here after the popup starts and removed in onStop, so fragments
        // attached while the activity is stopped get no observer.
        supportFragmentManager.addFragmentOnAttachListener(lifecycleCallbacks)
    }

    override fun onStop() {
        supportFragmentManager.removeFragmentOnAttachListener(lifecycleCallbacks)
        super.onStop()
    }

    companion object {
        internal const val KEY_POPUP_DATA = "KEY_POPUP_DATA"
        internal const val KEY_CLOSE = "KEY_CLOSE"
    }
}
