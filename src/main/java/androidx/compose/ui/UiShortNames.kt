package androidx.compose.ui

// Short (R8) name of Alignment used by the lowered composables of the teams part.

typealias a = Alignment

/** `a.a_2.*`: the alignments (`a` TopStart, `e` Center, `j` Top, `m` Start). */
val Alignment.Companion.a_2: Alignment.Companion get() = this
val Alignment.Companion.a: Alignment get() = TopStart
val Alignment.Companion.e: Alignment get() = Center
val Alignment.Companion.j: Alignment.Vertical get() = Top
val Alignment.Companion.m: Alignment.Horizontal get() = Start
