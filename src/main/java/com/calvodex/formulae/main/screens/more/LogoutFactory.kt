package com.calvodex.formulae.main.screens.more

/**
 * Returns the MoreEvent.OnBlank value on every invocation, taking no input.
 */
internal object LogoutFactory : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnBlank
  }
}
