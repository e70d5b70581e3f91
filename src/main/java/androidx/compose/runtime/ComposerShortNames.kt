@file:OptIn(InternalComposeApi::class)

package androidx.compose.runtime

// Short (R8) names of the Compose runtime that the lowered composables of the teams part call,
// joined to the runtime's own API.

typealias j = Composer

fun Composer.o(key: Int): Composer = startRestartGroup(key)
fun Composer.G(value: Any?): Boolean = changed(value)
fun Composer.e(key: Int) = startReplaceableGroup(key)
fun Composer.S(isNode: Boolean) = endReplaceableGroup()
fun Composer.c0(): Any? = rememberedValue()
fun Composer.J0(value: Any?) = updateRememberedValue(value)
fun <T> Composer.I(key: CompositionLocal<T>): T = consume(key)
fun Composer.V(): ScopeUpdateScope? = endRestartGroup()
fun ScopeUpdateScope.a(block: (Composer, Int) -> Unit) = updateScope(block)

/** `j.a.a`: the marker of an empty remembered slot. */
object ComposerEmpty { val a: Any = Composer.Empty }
val Composer.Companion.a: ComposerEmpty get() = ComposerEmpty

/** `g0.a_4`: read and dropped by the lowered bodies (source information). */
object g0 { val a_4: Any? = null }

/** Reads a composable's value with this composer. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.read(content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, 0)

// The node calls of an inlined layout (Box, Column, Row) in lowered code.

typealias d = Applier<*>

fun Composer.q() = startReusableNode()
fun <T> Composer.u(factory: () -> T) = createNode(factory)
fun Composer.y() = useNode()

/** `o3.a(composer, value, setter)`: sets a value of the node being emitted. */
object o3 {
    fun a(composer: Composer, value: Any?, setter: (Any?, Any?) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply<Any?, Any?>(value) { setter(this, it) }
        }
    }
}
