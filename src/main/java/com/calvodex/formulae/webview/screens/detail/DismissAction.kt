/*
 * Supplies the dismiss effect as a stateless function object.
 */
package com.calvodex.formulae.webview.screens.detail

object DismissAction: () -> DetailEffect {
    override operator fun invoke(): DetailEffect = DetailEffect.Dismiss

}
