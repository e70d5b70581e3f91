/*
 * Lets composables get the ResultCallbackHolder that an ancestor provides.
 */
package com.calvodex.formulae.drivers_radio.composition

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.calvodex.formulae.drivers_radio_domain.utils.ResultCallbackHolder

val LocalCustomCommandSender: ProvidableCompositionLocal<ResultCallbackHolder> =
  staticCompositionLocalOf {
    // Reading the local with no enclosing provider throws IllegalStateException.
    error("No LocalCustomCommandSender provided")
  }
