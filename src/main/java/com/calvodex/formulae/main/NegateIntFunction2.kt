/*
 * Negates its argument, so 7 maps to -7 and 0 stays 0.
 */
package com.calvodex.formulae.main

object NegateIntFunction2 : (Int) -> Int {
    override fun invoke(p1: Int): Int = - p1
}
