/*
 * Defines the closed set of events a form screen sends to its view model: field and checkbox
 * updates, country choice, submit, back and reset.
 */
package com.calvodex.formulae.sso.screen

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common_domain.entity.CountryEntity

sealed class ScreenEvent : ViewModelEvent {
    data class UpdateFirstName(val firstName: String) : ScreenEvent()
    data class UpdateLastName(val lastName: String) : ScreenEvent()
    /**
     * Only this update, SubmitClicked and BackClicked also carry the ScopedViewModelEvent marker.
     */
    data class UpdateDateOfBirth(val dateOfBirth: DateOfBirth) : ScreenEvent(), ScopedViewModelEvent
    data class UpdateNewsLetterSelected(val selected: Boolean) : ScreenEvent()
    data class UpdateTermsAndConditionsSelected(val selected: Boolean) : ScreenEvent()

    data class UpdateCountrySelected(val countryEntity: CountryEntity) : ScreenEvent()
    object SubmitClicked : ScreenEvent(), ScopedViewModelEvent
    object BackClicked : ScreenEvent(), ScopedViewModelEvent

    /**
     * Carries no data, so one shared object instance serves every reset request.
     */
    object ResetRequested : ScreenEvent()
}
