/*
 * Supplies a new StandingsTabEvent.OpenCalendar on every invocation, typed only as Any.
 */
package com.calvodex.formulae.standings.screens

public class DefaultStateLambda : Function0<Any> {
    override fun invoke(): Any {
        return StandingsTabEvent.OpenCalendar()
    }
}
