/*
 * Returns the MoreEvent.OnPartnersOpened value on every invocation, taking no input.
 */
package com.calvodex.formulae.main.screens.more

internal object EmptyItemFactory : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnPartnersOpened
  }
}
