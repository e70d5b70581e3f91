/*
 * Creates a new MoreEvent.OnOpenStore instance on every invocation, taking no input.
 */
package com.calvodex.formulae.main.screens.more

internal object CalendarFactory : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnOpenStore()
  }
}
