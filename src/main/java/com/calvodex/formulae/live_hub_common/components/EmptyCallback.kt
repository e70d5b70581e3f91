/*
 * A shared no-op callback object, used as CountDownItem's default onClick.
 */
package com.calvodex.formulae.live_hub_common.components

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
