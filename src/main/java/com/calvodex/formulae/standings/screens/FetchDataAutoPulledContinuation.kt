/*
 * Continuation for StandingsResultsViewModel.fetchDataAutoPulled: each resumption stores the
 * incoming result and re-enters that function, passing this same object so its fields carry over
 * between suspensions.
 */
package com.calvodex.formulae.standings.screens

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchDataAutoPulledContinuation(
    private val model: StandingsResultsViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var viewModelRef: StandingsResultsViewModel? = null
    var lastResult: Any? = null
    var labelBits = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        // Sets the sign bit of labelBits while leaving its lower bits unchanged.
        labelBits = labelBits or Int.MIN_VALUE
        return model.fetchDataAutoPulled(this)
    }
}
