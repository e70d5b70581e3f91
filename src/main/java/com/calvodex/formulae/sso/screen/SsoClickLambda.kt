/*
 * Zero-argument function that simply calls onSubmit each time it is invoked.
 */
package com.calvodex.formulae.sso.screen

internal class SsoClickLambda internal constructor(val onSubmit: () -> Unit):
        Function0<Unit> {
    override fun invoke(): Unit = onSubmit()
}
