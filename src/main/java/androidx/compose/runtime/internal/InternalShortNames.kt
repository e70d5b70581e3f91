package androidx.compose.runtime.internal

// Short (R8) names of the runtime's composable lambda holder used by the lowered composable
// singletons of the teams part.

typealias a = ComposableLambda

/** `b.c(key, block, tracked)`: the composable lambda instance of that key around block. */
object b {
    fun c(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
}
