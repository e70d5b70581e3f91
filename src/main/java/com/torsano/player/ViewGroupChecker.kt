/*
 * A function object taking a ViewGroup that does nothing and returns Unit.
 */
package com.torsano.player

import android.view.ViewGroup

internal object ViewGroupChecker : (ViewGroup) -> Unit {

    override fun invoke(view: ViewGroup): Unit = Unit
}
