// Stand-in for Firebase Performance Monitoring (firebase-perf): a named trace that records when it started and stopped.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    var startedAt: Long = 0L
        private set
    var stoppedAt: Long = 0L
        private set

    fun start() {
        startedAt = System.nanoTime()
    }

    fun stop() {
        stoppedAt = System.nanoTime()
    }
}
