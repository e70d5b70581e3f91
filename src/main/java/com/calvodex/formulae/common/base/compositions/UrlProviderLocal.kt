/*
 * Supplies ServiceUrls to composables; a read with no provider above it throws
 * IllegalStateException.
 */
package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf
import com.calvodex.formulae.common_data.ServiceUrls

val LocalUrlProvider = staticCompositionLocalOf<ServiceUrls>(MissingUrlProvider)
