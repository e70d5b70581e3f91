/*
 * Returns the MoreEvent.OnBack value on every invocation, taking no input.
 */
package com.calvodex.formulae.main.screens.more

internal object DashboardFactory : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    return MoreEvent.OnBack
  }
}
