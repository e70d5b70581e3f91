package androidx.compose.runtime.internal

// Short (R8) names of the runtime's composable lambda holder used by the lowered composable
// singletons of the teams part.

typealias a = ComposableLambda

/** `b.c(key, block, tracked)`: the composable lambda instance of that key around block. */
object b {
    fun c(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

    /** `b.b(composer, key, block)`: the remembered composable lambda of that key around block. */
    fun b(composer: androidx.compose.runtime.Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
