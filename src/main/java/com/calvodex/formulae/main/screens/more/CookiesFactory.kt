/*
 * Returns the MoreEvent.OnRefresh value on every invocation, taking no input.
 */
package com.calvodex.formulae.main.screens.more

internal object CookiesFactory : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnRefresh
  }
}
