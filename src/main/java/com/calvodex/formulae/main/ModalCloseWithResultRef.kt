/*
 * Closes the modal with RESULT_OK and the given intent; the result is set before close runs.
 */
package com.calvodex.formulae.main

import android.app.Activity
import android.content.Intent

class ModalCloseWithResultRef(private val receiver: ModalActivity) : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
        receiver.setResult(Activity.RESULT_OK, p1)
        receiver.close()
    }
}
