package com.calvodex.formulae.main.screens.more.myaccount

import androidx.compose.runtime.Composer

// Restart lambda that recomposes the action button with the captured arguments.
class MyAccountScreenContent(
    private val labelResId: Int,
    private val iconResId: Int,
    private val changedFlags: Int,
    private val content: () -> Unit
) :
    (Composer, Int) -> Unit {
    /**
     * The incoming changed argument is not read; the captured flags are passed on with 0x1 set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        MyAccountActionButton(labelResId, iconResId, changedFlags or 0x1, composer, content)
    }
}
