package androidx.constraintlayout.compose

internal class ConstraintLayoutBuilder : k() {
    companion object {
        @JvmStatic
        fun createRefFor(id: String) : i {
            return i(id)
        }
    }

    /**
     * Runs [constrainBlock] on a new constraint scope for [reference] and adds
     * the constraints it collects to this scope.
     */
    fun constrain(reference: i, constrainBlock: g.() -> Unit) {
        // Constraints are appended in call order, after those already in this scope.
        val constrainScope = g(reference.a)
        constrainBlock.invoke(constrainScope)
        a.addAll(constrainScope.b)
    }
}
