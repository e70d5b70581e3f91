/*
 * Callable reference that forwards each MainAction to the view model's setAction.
 */
package com.calvodex.formulae.main

internal class MainViewModelSetActionRef(private val model: MainViewModel) : (MainAction) -> Unit {
    override fun invoke(p1: MainAction) {
        model.setAction(p1)
    }
}
