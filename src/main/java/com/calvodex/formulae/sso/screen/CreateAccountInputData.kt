/*
 * Holds the create-account form's inputs as one immutable value. Every field has a default, so an
 * empty instance is valid, and updates are made by copying with changed fields.
 */
package com.calvodex.formulae.sso.screen

import com.calvodex.formulae.common.base.inputs.ErrorState
import com.calvodex.formulae.common_domain.entity.CountryEntity

data class CreateAccountInputData(
    val firstName: InputInfo = InputInfo(),
    val lastName: InputInfo = InputInfo(),
    val dateOfBirth: DateOfBirth = DateOfBirth(),
    val newsLetterSelected: InputInfo = InputInfo(),
    val termsAndConditionsSelected: InputInfo = InputInfo(),
    val countries: List<CountryEntity> = listOf(),
    val countrySelected: CountryEntity? = null,
    val countrySelectedValidation: ErrorState = ErrorState.DropdownItemKind,
)
