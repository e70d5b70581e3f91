/*
 * Load states for a widget. Loading and Empty use Nothing, so covariance fits them to any widget
 * type.
 */
package com.calvodex.formulae.nam.base

import com.calvodex.formulae.common_domain.ErrorType

sealed class WidgetLoadState<out T> {
    object Loading : WidgetLoadState<Nothing>()
    data class Data<T>(val value: T) : WidgetLoadState<T>()
    data class Empty(val error: ErrorType? = null) : WidgetLoadState<Nothing>()
}
