/*
 * Click action that requests the opposite of the checked state captured at construction.
 */
package com.calvodex.formulae.settings.items

internal class ToggleCallback(private val onCheckedChange: (Boolean) -> Unit, private val checked: Boolean) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        onCheckedChange(!checked)
        // Returning true reports the action as handled.
        return true
    }
}
