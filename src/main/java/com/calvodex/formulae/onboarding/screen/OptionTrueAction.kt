/*
 * Works like OptionFalseAction, but passes true with AuthClicked.
 */
package com.calvodex.formulae.onboarding.screen

import android.content.Context

/**
 * Callback which reports [LaunchAction.AuthClicked] with true
 */
class OptionTrueAction(private val context: Context,private val onResult: (LaunchAction) -> Unit) : ()-> Unit{
    override fun invoke() {
        // Each call builds a new AuthClicked with the stored Context.
        onResult(LaunchAction.AuthClicked(context,true))
    }
}
