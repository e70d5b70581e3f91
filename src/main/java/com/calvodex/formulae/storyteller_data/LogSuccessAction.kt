/*
 * Acts as a function that logs the fixed text SUCCESS at debug level through Timber.
 */
package com.calvodex.formulae.storyteller_data

import timber.log.Timber

object LogSuccessAction : () -> Unit{
    override fun invoke() {
        Timber.d("SUCCESS")
    }
}
