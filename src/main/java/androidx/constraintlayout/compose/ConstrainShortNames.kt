package androidx.constraintlayout.compose

// Short (R8) names of constraintlayout-compose that the lowered constraint blocks of the teams
// part use, joined to the library's own API.

typealias g = ConstrainScope
typealias i = ConstrainedLayoutReference

val ConstrainScope.c: ConstrainedLayoutReference get() = parent
val ConstrainScope.d: HorizontalAnchorable get() = top
val ConstrainScope.f: HorizontalAnchorable get() = bottom
val ConstrainScope.e_3: VerticalAnchorable get() = start
val ConstrainScope.g: VerticalAnchorable get() = end

val ConstrainedLayoutReference.b: ConstraintLayoutBaseScope.HorizontalAnchor get() = top
val ConstrainedLayoutReference.d: ConstraintLayoutBaseScope.HorizontalAnchor get() = bottom
val ConstrainedLayoutReference.c: ConstraintLayoutBaseScope.VerticalAnchor get() = start
val ConstrainedLayoutReference.e: ConstraintLayoutBaseScope.VerticalAnchor get() = end

/** `i0.l(anchor, target)`: a vertical link with the default margins. */
object i0 {
    fun l(anchor: VerticalAnchorable, target: ConstraintLayoutBaseScope.VerticalAnchor) = anchor.linkTo(target)
}
