/*
 * Lets an object turn itself into an Android Bundle through toBundle.
 */
package com.calvodex.formulae.analytics.firebase.entity

import android.os.Bundle

interface BundleProvider {
    fun toBundle(): Bundle
}
