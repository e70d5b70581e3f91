/*
 * A single shared no-argument callback whose invocation does nothing.
 */
package com.calvodex.formulae.nam.items

object UnitAction : () -> Unit { override fun invoke() {} }
