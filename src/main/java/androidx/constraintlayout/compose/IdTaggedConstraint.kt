/*
 * Passes index and constraints to c and keeps id as reference.
 */
package androidx.constraintlayout.compose

internal class IdTaggedConstraint(index: Int, id: Any, constraints: ArrayList<Any?>) : c(index, constraints) {
    val reference = id
}
