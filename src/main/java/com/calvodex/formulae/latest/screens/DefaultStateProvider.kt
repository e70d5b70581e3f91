package com.calvodex.formulae.latest.screens

/**
 * Always returns LatestScreenEvent.Dismiss, typed as Any, and takes no input.
 */
internal object DefaultStateProvider : () -> Any {
    override fun invoke(): Any {
        return LatestScreenEvent.Dismiss
    }
}
