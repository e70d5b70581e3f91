package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this without a provider throws via MissingParentActivity.
 */
val parentActivity = staticCompositionLocalOf(MissingParentActivity)
