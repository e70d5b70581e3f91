package com.calvodex.formulae.main.screens.more

/**
 * Returns the MoreEvent.OnOpenBlankEvent value on every invocation, taking no input.
 */
internal object ProfileFactory : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnOpenBlankEvent
  }
}
