// Stand-in for Firebase Performance Monitoring (firebase-perf, not served by a reachable registry): the members
// the older splash calls. Traces only keep their start and stop times (nothing is sent).
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
