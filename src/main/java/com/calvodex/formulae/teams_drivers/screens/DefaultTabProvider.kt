/*
 * Supplies the Dismissed screen event each time it is invoked, taking no input.
 */
package com.calvodex.formulae.teams_drivers.screens

object DefaultTabProvider: Function0<TeamsDriversScreenEvent> {
    override fun invoke(): TeamsDriversScreenEvent {
        return TeamsDriversScreenEvent.Dismissed
    }

}
