/*
 * Converts a Number to Int, truncating decimals; any other input, null included, throws.
 */
package com.calvodex.formulae.live_hub.components

internal object ToIntMapper : (Any?) -> Int {
    override fun invoke(p1: Any?): Int {
        return (p1 as Number).toInt()
    }
}
