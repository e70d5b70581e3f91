/*
 * Exposes its ItemRepository as a public property and declares no other members.
 */
package com.calvodex.formulae.common_domain.usecase

import com.calvodex.formulae.common_domain.repository.ItemRepository

public class CountryListUseCase(public val countryListRepository: ItemRepository)
