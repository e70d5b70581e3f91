/*
 * Re-invokes the activity's MainScreen with the captured flags, setting the lowest bit of changed
 * (0 becomes 1, 6 becomes 7); the incoming int is not passed on.
 */
package com.calvodex.formulae.main

import androidx.compose.runtime.Composer

class MainActivityContentWrapper(
    private val activity: MainActivity,
    private val model: MainViewModel,
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) =
        with(activity) { MainScreen(model, p1, changed or 1, changed1) }
}
