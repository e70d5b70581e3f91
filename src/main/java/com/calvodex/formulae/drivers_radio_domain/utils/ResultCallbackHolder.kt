/*
 * Holds a replaceable result callback that does nothing until it is assigned.
 */
package com.calvodex.formulae.drivers_radio_domain.utils

import android.os.Bundle

class ResultCallbackHolder {
    @JvmField
    var onResult: ((requestKey: String, bundle: Bundle) -> Unit) = { _, _ -> }
}
