/*
 * Wraps the live hub tab of a RaceCenterClick action in a RaceCenterClicked effect.
 */
package com.calvodex.formulae.races.screens

internal class RaceCenterEffectFactory(val action: RacesAction)  : () -> RaceDetailEffect.RaceCenterClicked {
    override fun invoke(): RaceDetailEffect.RaceCenterClicked {
        // Any other RacesAction subtype makes this cast throw ClassCastException.
        return RaceDetailEffect.RaceCenterClicked((action as RacesAction.RaceCenterClick).liveHubTab)
    }

}
