/*
 * Wraps an ItemRepository in a private property and declares no members of its own.
 */
package com.calvodex.formulae.common_domain.usecase

import com.calvodex.formulae.common_domain.repository.ItemRepository

public class CountryListSearchUseCase(private val countryListRepository: ItemRepository)
