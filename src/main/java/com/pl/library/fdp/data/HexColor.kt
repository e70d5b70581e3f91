package com.pl.library.fdp.data

import com.squareup.moshi.JsonQualifier

/**
 * An annotation to indicate the color is encoded as hex string.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColor
