package com.calvodex.formulae.main.screens.more

/**
 * Creates a new MoreEvent.OnOpenSurvey instance on every invocation, taking no input.
 */
internal object RacesLinkFactoryInstance : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnOpenSurvey()
  }
}
