/*
 * Returns the MoreEvent.OnClose value on every invocation, taking no input.
 */
package com.calvodex.formulae.main.screens.more

internal object FeedbackFactory : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnClose
  }
}
