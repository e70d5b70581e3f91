package androidx.compose.ui.text.font

// Short (R8) names of FontWeight used by the lowered and older composables of the teams part.

typealias z = FontWeight

val FontWeight.Companion.h: FontWeight get() = W800
val FontWeight.Companion.k: FontWeight get() = ExtraLight
