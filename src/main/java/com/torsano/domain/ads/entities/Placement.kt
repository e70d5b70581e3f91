/*
 * Pairs an ad placement's title with its code, each optional through a default.
 */
package com.torsano.domain.ads.entities

import androidx.annotation.Keep

@Keep
data class Placement(val title: String = "", val code: String = "")
