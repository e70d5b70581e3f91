/*
 * An error panel with a message and a retry button. Callers store the network and unexpected
 * messages once through setErrorMessages, then pick one with showNetworkError or
 * showUnexpectedError, which set the text and make the panel visible; reset clears the text and
 * hides it. The button passes clicks to onTryAgain, which is read at click time, so it can be set
 * after construction.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.formulae.R

class SimpleTryAgainErrorView(context: Context, attrs: AttributeSet?, defStyle: Int) : ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    init {
        inflate(context, R.layout.view_simple_try_again_error, this)

        findViewById<Button>(R.id.simpleErrorTryAgainBtn).setOnClickListener {
            onTryAgain?.invoke()
        }

        // A default label that setErrorMessages replaces only with a non-empty tryAgainMessage.
        findViewById<Button>(R.id.simpleErrorTryAgainBtn).text = "Try again"

        // Calling reset here makes the panel start hidden with no text.
        reset()
    }

    var message = ""
        set(value) {
            findViewById<TextView>(R.id.simpleErrorMessageTv).text = value
            field = value
            invalidate()
        }

    var networkErrorMessage = ""
    var unexpectedErrorMessage = ""

    var onTryAgain: (() -> Unit)? = null

    fun setErrorMessages(networkErrorMessage: String?, unexpectedErrorMessage: String?, tryAgainMessage: String?) {
        // A null message is stored as empty text.
        this.networkErrorMessage = networkErrorMessage ?: ""
        this.unexpectedErrorMessage = unexpectedErrorMessage ?: ""

        if (tryAgainMessage?.isNotEmpty() == true) {
            findViewById<Button>(R.id.simpleErrorTryAgainBtn).text = tryAgainMessage
        }
    }

    fun showNetworkError() {
        message = networkErrorMessage
        visibility = View.VISIBLE
    }

    fun showUnexpectedError() {
        message = unexpectedErrorMessage
        visibility = View.VISIBLE
    }

    fun reset() {
        message = ""
        visibility = View.GONE
    }

    /**
     * The JVM name avoids a clash with the setter Kotlin generates for the onTryAgain property,
     * which has the same signature.
     */
    @JvmName("applyOnTryAgain")
    fun setOnTryAgain(action: (() -> Unit)?) { onTryAgain = action }
}
