/*
 * Supplies a RequestCreator lambda that returns its receiver unchanged.
 */
package com.torsano.imageloading

import com.squareup.picasso.RequestCreator

object IdentityFunction {
    val IDENTITY: RequestCreator.() -> RequestCreator = { this }
}
