package android.support.v4.media

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.o3
import androidx.compose.ui.platform.ViewConfiguration

// R8-merged pieces of inlined layouts in lowered code (short names under this package).

/** `b.f(composer, viewConfiguration, setter, composer)`: the node's last setting; the updaters are done. */
object b {
    fun f(composer: Composer, value: ViewConfiguration, setter: (Any?, Any?) -> Unit, composer2: Composer): Any {
        o3.a(composer, value, setter)
        composer.enableReusing()
        return SkippableUpdater<Any?>(composer2)
    }
}

/** `c.c(composer)`: closes the layout's content, node and groups. */
object c {
    fun c(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
