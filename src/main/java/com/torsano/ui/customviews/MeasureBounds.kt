package com.torsano.ui.customviews

import android.view.View.MeasureSpec

/**
 * A measure spec with its size kept between [min] and [max]; the mode is unchanged.
 */
internal fun coerceSpec(spec: Int, min: Int, max: Int): Int =
	MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec).coerceIn(min, max), MeasureSpec.getMode(spec))

/**
 * A size kept between [min] and [max].
 */
internal fun coerceSize(size: Int, min: Int, max: Int): Int = size.coerceIn(min, max)
