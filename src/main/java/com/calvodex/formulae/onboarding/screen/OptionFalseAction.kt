/*
 * Wraps a Context and a result callback as a no-argument handler for the false auth choice.
 */
package com.calvodex.formulae.onboarding.screen

import android.content.Context

/**
 * Callback which reports [LaunchAction.AuthClicked] with false
 */
class OptionFalseAction(private val context : Context,private val onResult: (LaunchAction) -> Unit) : ()-> Unit{
    override fun invoke() {
        // The stored Context is passed along unchanged with each click.
        onResult(LaunchAction.AuthClicked(context,false))
    }
}
