package androidx.compose.ui.platform

// Short (R8) names of the composition locals an inlined layout reads in lowered code.

object d1 {
    val e_3 = LocalDensity
    val k_3 = LocalLayoutDirection
    val o_2 = LocalViewConfiguration
}
