/*
 * Public object that exposes the internal helmet icon as composable content.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.runtime.Composable

object NavigationComposables {
    val helmetIconContent: @Composable () -> Unit = { HelmetIconContent() }
}
