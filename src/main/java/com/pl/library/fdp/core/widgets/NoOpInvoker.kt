/*
 * Shared callback that does nothing, used as a default lambda.
 */
package com.pl.library.fdp.core.widgets

internal object NoOpInvoker : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
