/*
 * Turns a RacesAction.TabClicked into RaceDetailEffect.OnTabClicked with its index; other actions
 * throw ClassCastException.
 */
package com.calvodex.formulae.races.screens

internal class ErrorActionFactory(
    private val intent: RacesAction,
) : () -> RaceDetailEffect {
    public override fun invoke(): RaceDetailEffect {
        return RaceDetailEffect.OnTabClicked((intent as RacesAction.TabClicked).index)
    }
}
