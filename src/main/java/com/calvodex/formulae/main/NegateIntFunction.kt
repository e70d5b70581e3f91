/*
 * Returns the negated input; Int.MIN_VALUE overflows back to itself.
 */
package com.calvodex.formulae.main

object NegateIntFunction : (Int) -> Int {
    override fun invoke(p1: Int): Int = - p1
}
