package com.calvodex.formulae.drivers_radio.navigation

import android.os.Parcelable

import com.calvodex.formulae.common_domain.entity.TypedParcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DriversRadioModalDestination(
  val data: DriversRadioModalData = DriversRadioModalData()
) : TypedParcelable {

  /**
   * The launch form MainEffectHandler and the live hub use (`DriversRadioModalDestination(0)`);
   * the radio modal has a single page, so the index carries nothing.
   */
  constructor(@Suppress("UNUSED_PARAMETER") pageIndex: Int) : this()

  /**
   * A non-data class without fields, so equality is by identity.
   */
  @Parcelize
  class DriversRadioModalData : Parcelable
}
