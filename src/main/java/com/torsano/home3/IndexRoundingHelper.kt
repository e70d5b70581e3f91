/*
 * Pairs an input index and its rounding difference with an output index that can be reassigned.
 */
package com.torsano.home3

internal data class IndexRoundingHelper(val inputIndex: Int, val roundingDiff: Float, var output: Int) {
    override fun toString(): String = "Helper(inputIndex=$inputIndex, roundingDiff=$roundingDiff, output=$output)"
}
