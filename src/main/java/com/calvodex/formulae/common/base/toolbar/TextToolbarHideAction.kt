package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.text.q0
import androidx.compose.ui.platform.p2

class TextToolbarHideAction(val textToolbar: p2?) : (q0) -> Unit {

    override fun invoke(scope: q0) {
        // A null toolbar makes this a no-op, and the scope is ignored.
        textToolbar?.a()
    }
}
