package com.calvodex.formulae.sso.screen

import com.calvodex.formulae.common.base.inputs.ErrorState
import com.calvodex.formulae.common_domain.entity.CountryEntity

/**
 * This is the account creation form state, and every field starts from its default.
 * countrySelected stays null until the user picks a country, and validation starts as
 * DropdownItemKind.
 */
data class CreateAccountInputData(
    val firstName: InputInfoState = InputInfoState(),
    val lastName: InputInfoState = InputInfoState(),
    val dateOfBirth: DateOfBirthState = DateOfBirthState(),
    val newsLetterSelected: InputInfoState = InputInfoState(),
    val termsAndConditionsSelected: InputInfoState = InputInfoState(),
    val countries: List<CountryEntity> = listOf(),
    val countrySelected: CountryEntity? = null,
    val countrySelectedValidation: ErrorState = ErrorState.DropdownItemKind,
)
