/*
 * Stateless singleton callback that does nothing and returns Unit when invoked.
 */
package com.calvodex.formulae.main.screens.more.myaccount

object NoOpCallbackOne : () -> Unit {
    override fun invoke() = Unit
}
