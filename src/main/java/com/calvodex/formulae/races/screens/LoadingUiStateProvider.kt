/*
 * Always yields RaceDetailEffect.DismissEffect; callers can share the single companion instance
 * since it holds no state.
 */
package com.calvodex.formulae.races.screens

public class LoadingUiStateProvider : () -> RaceDetailEffect {
    override fun invoke(): RaceDetailEffect = RaceDetailEffect.DismissEffect

    public companion object {
        public val instance: LoadingUiStateProvider = LoadingUiStateProvider()
    }
}
