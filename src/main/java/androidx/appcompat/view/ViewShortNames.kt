package androidx.appcompat.view

import androidx.compose.runtime.Composer

/** `g.e(changed, materializer, updater, composer, key, contentKey)`: materializes the layout's modifier and opens its content groups (R8-merged piece of inlined layouts). */
object g {
    fun e(changed: Int, materializer: (Any?, Composer, Int) -> Unit, updater: Any, composer: Composer, key: Int, contentKey: Int) {
        materializer(updater, composer, changed)
        composer.startReplaceableGroup(key)
        composer.startReplaceableGroup(contentKey)
    }
}
