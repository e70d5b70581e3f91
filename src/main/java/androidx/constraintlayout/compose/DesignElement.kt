/*
 * Treats every DesignElement as equal to any other, and its toString always reports null id, type
 * and params.
 */
package androidx.constraintlayout.compose

internal class DesignElement {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DesignElement) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "DesignElement(id=null, type=null, params=null)"
    }
}
