package com.calvodex.formulae.main.screens.more

/**
 * Returns the MoreEvent.OnAbout value on every invocation, taking no input.
 */
internal object HomeFactory : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnAbout
  }
}
