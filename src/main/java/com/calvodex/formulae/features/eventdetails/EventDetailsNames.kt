package com.calvodex.formulae.features.eventdetails

import com.calvodex.domain.models.Event

/** Any kind other than none is a facility. */
val Event.isFacility: Boolean get() = isFacility()
