package com.calvodex.formulae.common.extensions

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable

/**
 * Material's default button elevation, shared by the app's buttons.
 */
@Composable
fun defaultButtonElevation(): ButtonElevation = ButtonDefaults.elevation()
