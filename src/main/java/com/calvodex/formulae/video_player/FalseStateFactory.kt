/*
 * Supplies a fresh false MutableState as rememberSaveable's initializer, so the first composition
 * starts with the flag unset.
 */
package com.calvodex.formulae.video_player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FalseStateFactory : () -> MutableState<Boolean> {

  override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
