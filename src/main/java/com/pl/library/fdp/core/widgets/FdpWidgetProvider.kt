/*
 * Contract for resolving a widget placement, with or without a screen tag, or previewing one
 * variant.
 */
package com.pl.library.fdp.core.widgets

interface FdpWidgetProvider {
    suspend operator fun invoke(placementId: String, screenTag: String): FdpWidgetResult?
    suspend operator fun invoke(placementId: String): FdpWidgetResult?
    suspend fun getWidgetVariantForPreview(variantId: String): FdpWidgetResult?
}
