/*
 * Extends BundleProvider with an integer code that accompanies the Bundle conversion.
 */
package com.calvodex.formulae.analytics.firebase.entity

interface CodedBundleProvider : BundleProvider {
    val code: Int
}
