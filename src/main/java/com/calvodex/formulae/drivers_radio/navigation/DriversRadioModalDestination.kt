package com.calvodex.formulae.drivers_radio.navigation

import android.os.Parcelable

import com.calvodex.formulae.common_domain.entity.TypedParcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DriversRadioModalDestination(
  val data: DriversRadioModalData = DriversRadioModalData()
) : TypedParcelable {

  /**
   * A non-data class without fields, so equality is by identity.
   */
  @Parcelize
  class DriversRadioModalData : Parcelable
}
