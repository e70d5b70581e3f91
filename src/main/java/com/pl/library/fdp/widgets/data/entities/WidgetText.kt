/*
 * Serializable text content with an enabled flag and its WidgetStyle.
 */
package com.pl.library.fdp.widgets.data.entities

import java.io.Serializable

data class WidgetText(
    val data: String,
    val enabled: Boolean,
    val style: WidgetStyle,
) : Serializable
