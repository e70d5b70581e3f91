/*
 * Holds one country's name, alpha codes, country codes and region hierarchy codes, all as non-null
 * strings. As a data class, its equality and copy cover all eleven fields.
 */
package com.calvodex.formulae.common_domain.entity

data class CountryEntity(
  val name: String,
  val alpha2: String,
  val alpha3: String,
  val countryCode: String,
  val isoCountryCode: String,
  val region: String,
  val subRegion: String,
  val intermediateRegion: String,
  val regionCode: String,
  val subRegionCode: String,
  val intermediateRegionCode: String
)
