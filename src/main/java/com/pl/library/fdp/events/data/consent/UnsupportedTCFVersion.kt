package com.pl.library.fdp.events.data.consent

/**
 * Thrown when a stored TC string is not of TCF version 2, the only one the consent check reads.
 */
class UnsupportedTCFVersion : IllegalStateException("Only TCF version 2 TC strings are supported")
