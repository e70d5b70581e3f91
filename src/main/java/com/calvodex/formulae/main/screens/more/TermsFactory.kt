package com.calvodex.formulae.main.screens.more

/**
 * Returns the MoreEvent.OnSettingsOpened value on every invocation, taking no input.
 */
internal object TermsFactory : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnSettingsOpened
  }
}
