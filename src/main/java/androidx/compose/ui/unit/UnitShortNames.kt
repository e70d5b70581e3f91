package androidx.compose.ui.unit

typealias c = Density
typealias k = LayoutDirection
