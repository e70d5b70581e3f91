/*
 * Second singleton callback that does nothing; invoking it just returns Unit.
 */
package com.calvodex.formulae.main.screens.more.myaccount

object NoOpCallbackTwo : () -> Unit {
    override fun invoke() = Unit
}
