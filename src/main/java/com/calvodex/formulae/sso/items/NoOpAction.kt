/*
 * Another singleton () -> Unit that does nothing when invoked.
 */
package com.calvodex.formulae.sso.items

object NoOpAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
