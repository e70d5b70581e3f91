/*
 * An image file with its enabled flag; it implements java.io.Serializable.
 */
package com.pl.library.fdp.widgets.data.entities

import java.io.Serializable

data class WidgetImage(
    val data: WidgetImageFile,
    val enabled: Boolean
): Serializable
