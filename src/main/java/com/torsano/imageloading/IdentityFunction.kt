package com.torsano.imageloading

import com.torsano.picasso.w

object IdentityFunction {
    /**
     * Pass this as a request transform to leave the request unchanged.
     */
    val IDENTITY: w.() -> w = { this }
}
