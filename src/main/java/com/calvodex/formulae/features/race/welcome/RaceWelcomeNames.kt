package com.calvodex.formulae.features.race.welcome

import com.calvodex.domain.models.CountdownState
import com.calvodex.domain.models.RaceCountdown

/** The countdown's state now. */
val RaceCountdown.countdownState: CountdownState get() = getCountdownState()
