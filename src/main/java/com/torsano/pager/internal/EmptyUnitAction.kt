package com.torsano.pager.internal

/**
 * An action that does nothing.
 */
object EmptyUnitAction : () -> Unit {
    /**
     * Deliberately empty. As a singleton, it is shared instead of allocated per use.
     */
    override fun invoke() {}
}
