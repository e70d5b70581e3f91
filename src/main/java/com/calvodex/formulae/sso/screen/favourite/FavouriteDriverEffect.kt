/*
 * These are the effects the screen reacts to: Back pops the stack, OnNext opens Welcome, and
 * Finish saves the favourite.
 */
package com.calvodex.formulae.sso.screen.favourite

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class FavouriteDriverEffect : ViewModelState {
    data class OnNext(val firstName: String) : FavouriteDriverEffect()
    object Back : FavouriteDriverEffect()
    object Finish : FavouriteDriverEffect()
}
