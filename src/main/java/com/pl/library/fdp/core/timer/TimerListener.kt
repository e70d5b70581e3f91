package com.pl.library.fdp.core.timer

/**
 * Has no methods. FdpTimerManager checks the concrete listener type to decide which callbacks it
 * gets.
 */
interface TimerListener  // marker interface
