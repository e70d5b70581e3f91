/*
 * Supplies the Back event each time this object is called as a function.
 */
package com.calvodex.formulae.webview.screens.nativedetail

object InitialEffectProvider : () -> NativeDetailEvent {
    override fun invoke(): NativeDetailEvent {
        return NativeDetailEvent.Back.INSTANCE
    }
}
