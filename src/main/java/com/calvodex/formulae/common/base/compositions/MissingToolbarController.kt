/*
 * Throwing default for LocalToolbarController; its message names ToolbarController.
 */
package com.calvodex.formulae.common.base.compositions

internal object MissingToolbarController : () -> Nothing {

    override fun invoke(): Nothing {
        error("No ToolbarController provided")
    }

}
