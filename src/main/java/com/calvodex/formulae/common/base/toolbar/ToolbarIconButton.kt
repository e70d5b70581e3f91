package com.calvodex.formulae.common.base.toolbar

import androidx.compose.material.b2
import androidx.compose.runtime.j

class ToolbarIconButtonContent(val onClick: () -> Unit, changed: Int) : (j, Int) -> Unit {

    override fun invoke(composer: j, flags: Int) {
        if ((flags and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val callback = onClick
            // Remembers the click handler until the callback changes
            composer.e(1157296644)
            val invalid = composer.G(callback)
            var clickHandler: Any? = composer.f()
            if (invalid || clickHandler == j.a.a) {
                // A new wrapper is made only when onClick changes, so an unchanged callback keeps
                // the same handler instance.
                clickHandler = CallbackInvoker(callback)
                composer.A(clickHandler)
            }
            composer.E()
            // The content is always A_ICON_CLOSE; only the click action varies.
            b2.a(clickHandler as () -> Unit, null, false, null, ToolbarComposables.A_ICON_CLOSE, composer, 24576, 14)
        }
    }
}
