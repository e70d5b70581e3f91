/*
 * Wraps a no-result callback so invoking it runs the callback, then returns true.
 */
package com.calvodex.formulae.nam.items

class ClickHandler(private val onClick: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean {
        onClick.invoke()
        return true // consumed
    }

}
