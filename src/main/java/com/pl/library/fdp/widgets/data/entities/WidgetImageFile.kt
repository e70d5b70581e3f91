/*
 * Serializable value holding an image's id, filename, two URLs and its details.
 */
package com.pl.library.fdp.widgets.data.entities

import java.io.Serializable

data class WidgetImageFile (
    val id: String,
    val filename: String,
    val url: String,
    val onDemandUrl: String,
    val imageDetails: WidgetImageDetails,
) : Serializable
