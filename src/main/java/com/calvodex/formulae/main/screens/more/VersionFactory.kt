package com.calvodex.formulae.main.screens.more

/**
 * Returns the MoreEvent.OnPullToRefresh value on every invocation, taking no input.
 */
internal object VersionFactory : Function0<MoreEvent?> {

  override operator fun invoke(): MoreEvent? {
    return MoreEvent.OnPullToRefresh
  }
}
