/*
 * Outcome of a widget lookup. Both variants carry the placement id, variant id and screen tag, but
 * only Success holds the WidgetConfig. It is Serializable, so instances can go through Java
 * serialization.
 */
package com.pl.library.fdp.core.widgets

import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import java.io.Serializable

sealed class FdpWidgetResult : Serializable {
    abstract val placementId: String
    abstract val variantId: String
    abstract val screenTag: String

    data class Success(
        override val placementId: String,
        override val variantId: String,
        override val screenTag: String,
        val widgetConfig: WidgetConfig
    ) : FdpWidgetResult()

    data class Failure(
        override val placementId: String,
        override val variantId: String,
        override val screenTag: String
    ) : FdpWidgetResult()
}
