/*
 * A single shared function object that does nothing when invoked.
 */
package com.torsano.stories

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
