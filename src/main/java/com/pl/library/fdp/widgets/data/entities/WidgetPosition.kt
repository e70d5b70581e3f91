package com.pl.library.fdp.widgets.data.entities

import java.io.Serializable

/* Container for positioning attributes of the widget */
data class WidgetPosition(
    val position: Position,
    val enabled: Boolean,
) : Serializable
