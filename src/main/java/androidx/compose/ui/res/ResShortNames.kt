package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import androidx.compose.runtime.read

/** `d.a(id, composer)`: the lowered call of stringResource(id). */
object d {
    fun a(id: Int, composer: Composer): String = composer.read { stringResource(id) }
}
