/*
 * Claims every MotionEvent by returning true; a shared instance is exposed through the companion.
 */
package com.calvodex.formulae.common.extensions

import android.view.MotionEvent

class TouchConsumerLambda : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent) = true

    companion object {
        @JvmField
        val instance = TouchConsumerLambda()
    }
}
