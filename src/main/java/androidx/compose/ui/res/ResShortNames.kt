package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import androidx.compose.runtime.read
import androidx.compose.ui.graphics.painter.Painter

/** `d.a(id, composer)`: the lowered call of stringResource(id). */
object d {
    fun a(id: Int, composer: Composer): String = composer.read { stringResource(id) }
}

/** `b.a(id, composer)`: the lowered call of painterResource(id). */
object b {
    fun a(id: Int, composer: Composer?): Painter = composer!!.read { painterResource(id) }
}
