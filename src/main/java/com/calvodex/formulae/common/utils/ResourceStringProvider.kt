/*
 * Formats the ways_to_watch string resource, inserting the given arguments in order into its
 * placeholders.
 */
package com.calvodex.formulae.common.utils

import android.content.Context
import com.calvodex.formulae.R

class ResourceStringProvider(private val context: Context) : StringFormatter {
    override fun format(vararg args: Any): String {
        return context.getString(R.string.ways_to_watch, *args)
    }
}
