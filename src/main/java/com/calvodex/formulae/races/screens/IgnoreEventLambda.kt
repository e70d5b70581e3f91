/*
 * Drops every RacesAction it receives; PagerLocalTabsLambda passes its shared instance as
 * userAction.
 */
package com.calvodex.formulae.races.screens

public class IgnoreEventLambda : (RacesAction) -> Unit {
    override fun invoke(action: RacesAction) {
        action.let { _: RacesAction -> Unit }
    }

    public companion object {
        public val instance: IgnoreEventLambda = IgnoreEventLambda()
    }
}
