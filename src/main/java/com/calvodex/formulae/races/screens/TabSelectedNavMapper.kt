/*
 * Turns a RacesEvent.TabClicked into RacesEffect.OnTabClicked with the same index; other event
 * types throw ClassCastException.
 */
package com.calvodex.formulae.races.screens

// Tab Selected Nav Mapper
public class TabSelectedNavMapper(
    private val intent: RacesEvent,
) : () -> RacesEffect {
    public override fun invoke(): RacesEffect {
        return (intent as RacesEvent.TabClicked).index.let { index: Int ->
            RacesEffect.OnTabClicked(
                index
            )
        }
    }
}
