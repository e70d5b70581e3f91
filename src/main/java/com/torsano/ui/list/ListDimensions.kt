package com.torsano.ui.list

import android.content.Context
import com.torsano.core.dpToPxRounded

/**
 * The grid views pass the context first: dp of the theme rounded to whole pixels.
 */
internal fun dpToPxRounded(context: Context, dp: Int): Int = context.dpToPxRounded(dp)
