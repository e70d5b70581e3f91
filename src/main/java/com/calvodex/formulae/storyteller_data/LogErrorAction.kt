/*
 * Acts as a function that logs a domain Error at error level through Timber.
 */
package com.calvodex.formulae.storyteller_data

import com.torsano.domain.entities.Error
import timber.log.Timber

object LogErrorAction : (Error) -> Unit{
    override fun invoke(error: Error) {
        Timber.e(error)
    }
}
