package com.calvodex.formulae.onboarding.screen

/**
 * The state of the launch screen: it has no data, so there is one value.
 */
object LaunchState
