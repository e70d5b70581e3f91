/*
 * Wraps either literal text or a string resource id with format arguments. The text is resolved to
 * a String only inside composition through content(), while getState() returns the raw text, the
 * id or the fallback id as the value that identifies it.
 */
package com.calvodex.formulae.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvodex.formulae.R

class UiText(
    val value: String? = null,
    @androidx.annotation.StringRes val resourceId: Int? = null,
    val formatArgs: List<Any> = emptyList()
) : ScreenConfig {

    // Plain text wins over the resource; with neither set the empty string resource is used.
    @Composable
    override fun content(): String {
        return when {
            value != null -> value
            resourceId != null -> {
                if (formatArgs.isEmpty()) {
                    stringResource(resourceId)
                } else {
                    // The list is spread as varargs so the resource's placeholders are filled in
                    // list order.
                    stringResource(resourceId, *formatArgs.toTypedArray())
                }
            }
            else -> stringResource(R.string.empty)
        }
    }

    override fun getState(): Any = value ?: resourceId ?: R.string.empty
}
