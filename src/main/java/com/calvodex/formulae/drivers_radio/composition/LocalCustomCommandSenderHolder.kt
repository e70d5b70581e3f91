package com.calvodex.formulae.drivers_radio.composition

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalCustomCommandSender: ProvidableCompositionLocal<CustomCommandSender> =
  staticCompositionLocalOf {
    // Reading this with no provider above fails during composition.
    error("No LocalCustomCommandSender provided")
  }
