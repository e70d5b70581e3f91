package androidx.compose.ui

// Short (R8) name of Modifier used by the lowered composables of the teams part.

typealias h = Modifier

/** `h.a.a`: the empty modifier. */
val Modifier.Companion.a: Modifier.Companion get() = this
