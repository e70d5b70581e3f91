/*
 * Bundle providers with an int code and an empty-Bundle helper.
 */
package com.calvodex.formulae.analytics.firebase.entity

import android.os.Bundle

interface DefaultBundleProvider : BundleProvider {
    val code: Int

    fun emptyBundle(): Bundle = Bundle(0)
}
