/*
 * Drives the account-details form: most ScreenEvents rewrite one field of
 * CreateAccountScreenState, while BackClicked and ResetRequested validate the whole form.
 * validateFields builds a copy with an ErrorState for each required field, and isFormValid accepts
 * it only when all five are DropdownItemKind. A valid BackClicked stores those errors and
 * dispatches ResetRequested. ResetRequested revalidates, passes the entered metadata to
 * updateUseCase and emits a WelcomeEvent.OnGoNext effect, which carries SSO values only when the
 * user is logged in.
 */
package com.calvodex.formulae.sso.screen

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.inputs.ErrorState
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_domain.usecase.CountryListUseCase
import com.calvodex.formulae.sso_domain.usecase.GetAccessTokenUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserIdUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateRequiredUserMetadataUseCase
import java.util.Locale

internal class CreateAccountViewModel(
    private val updateUseCase: UpdateRequiredUserMetadataUseCase,
    private val countryListUseCase: CountryListUseCase,
    private val getSsoProviderNameUseCase: GetUserIdUseCase,
    private val getSSOAuth0TokenUserIdUseCase: GetAccessTokenUseCase,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase
) : BaseViewModel<CreateAccountScreenState, ScreenEvent, WelcomeEvent>() {

    /**
     * Loads the country list once at construction; the form data is replaced by a fresh
     * CreateAccountInputData whose other fields keep their defaults.
     */
    init {
        setScreenState {
            (getState() as CreateAccountScreenState).copy(
                data = CreateAccountInputData(
                    countries = countryListUseCase.countryListRepository.getAll(),
                )
            )
        }
    }

    /**
     * Starts with an empty form and no loading; the init block then fills in the countries.
     */
    override fun createInitialState(): CreateAccountScreenState {
        return CreateAccountScreenState()
    }

    /**
     * No branch here touches isLoading; only BackClicked and ResetRequested do more than rewrite a
     * single field.
     */
    override suspend fun handleActions(action: ScreenEvent) {
        when (action) {
            is ScreenEvent.UpdateFirstName -> {
                // Only the typed text is replaced; the field's inputValidationError stays as set
                // by the last validation until validateFields runs again.
                reduceState {
                    val state = getState() as CreateAccountScreenState
                    val data = (this as CreateAccountScreenState).data
                    state.copy(
                        data = data.copy(firstName = data.firstName.copy(info = action.firstName))
                    )
                }
            }

            is ScreenEvent.UpdateLastName -> {
                // As with the first name, the last name's previous validation error is kept.
                reduceState {
                    val state = getState() as CreateAccountScreenState
                    val data = (this as CreateAccountScreenState).data
                    state.copy(
                        data = data.copy(lastName = data.lastName.copy(info = action.lastName))
                    )
                }
            }

            is ScreenEvent.SubmitClicked -> {
                // Despite the event name, this only opens the date picker by setting
                // isDatePickerVisible; nothing is validated or submitted.
                reduceState {
                    val state = getState() as CreateAccountScreenState
                    val data = (this as CreateAccountScreenState).data
                    state.copy(data = data.copy(
                        dateOfBirth = data.dateOfBirth.copy(
                            isDatePickerVisible = true
                        )
                    ))
                }
            }

            is ScreenEvent.UpdateDateOfBirth -> {
                // Replaces the whole DateOfBirthState, so the incoming value's picker visibility
                // and validation error replace the stored ones.
                reduceState {
                    val state = getState() as CreateAccountScreenState
                    val data = (this as CreateAccountScreenState).data
                    state.copy(data = data.copy(dateOfBirth = action.dateOfBirth))
                }
            }

            is ScreenEvent.UpdateNewsLetterSelected -> {
                // Only the selected flag changes; the newsletter is never validated, so it stays
                // optional.
                reduceState {
                    val state = getState() as CreateAccountScreenState
                    val data = (this as CreateAccountScreenState).data
                    state.copy(data = data.copy(newsLetterSelected = data.newsLetterSelected.copy(selected = action.selected)))
                }
            }

            is ScreenEvent.UpdateTermsAndConditionsSelected -> {
                reduceState {
                    val state = getState() as CreateAccountScreenState
                    val data = (this as CreateAccountScreenState).data
                    state.copy(data = data.copy(termsAndConditionsSelected = data.termsAndConditionsSelected.copy(selected = action.selected)))
                }
            }

            is ScreenEvent.BackClicked -> {
                // Validates a snapshot and stores the result so each field can show its error,
                // then continues only when all five checks pass.
                val data = (getState() as CreateAccountScreenState).data
                val data2 = validateFields(data)
                reduceState {
                    val state = getState() as CreateAccountScreenState
                    state.copy(data = data2)
                }
                if(isFormValid(data2)) {
                    setAction(ScreenEvent.ResetRequested)
                }
            }

            is ScreenEvent.ResetRequested -> {
                // Revalidates the current state instead of relying on BackClicked, so this event
                // also works when sent on its own; unlike BackClicked, it does not store the
                // errors it finds.
                if(isFormValid(validateFields((getState() as CreateAccountScreenState).data))){
                    val state = (getState() as CreateAccountScreenState)
                    val firstName = state.data.firstName.info
                    val lastName = state.data.lastName.info
                    val dob = state.data.dateOfBirth

                    // Day and month are zero-padded to two digits and the year is used as is, so
                    // day 5, month 3, year 1990 gives 05/03/1990; Locale.ROOT keeps ASCII digits
                    // in any device locale.
                    val day = String.format(Locale.ROOT, "%02d", dob.day)
                    val month = String.format(Locale.ROOT, "%02d", dob.month)
                    val year = dob.year

                    val dateOfBirth = day + "/" + month + "/" + year

                    val termsAndConditionsSelected = state.data.termsAndConditionsSelected.selected
                    val newsLetterSelected = state.data.newsLetterSelected.selected
                    // Validation has already required a country at this point; orEmpty turns a
                    // missing alpha3 into an empty string.
                    val countryCode = state.data.countrySelected?.alpha3.orEmpty()

                    // The navigation effect below is built only after this call returns.
                    updateUseCase(firstName, lastName, dateOfBirth, termsAndConditionsSelected, newsLetterSelected, countryCode)

                    // Only an authorized user continues with its SSO token id and provider name
                    val onFillFlowAction = if (isUserAuthorizedUseCase.isLoggedIn()) {
                        {
                            // This lambda runs when setEffect invokes it, so both use cases are
                            // called at that moment; a null access token becomes an empty string.
                            WelcomeEvent.OnGoNext(
                                getSSOAuth0TokenUserIdUseCase() ?: "",
                                getSsoProviderNameUseCase()
                            )
                        }
                    } else {
                        {
                            // When the user is not logged in, both values are empty strings.
                            WelcomeEvent.OnGoNext(
                                "",
                                ""
                            )
                        }
                    }
                    setEffect(onFillFlowAction)
                }
            }

            is ScreenEvent.UpdateCountrySelected -> {
                reduceState {
                    val state = getState() as CreateAccountScreenState
                    val data = (this as CreateAccountScreenState).data
                    state.copy(data = data.copy(countrySelected = action.countryEntity))
                }
            }
        }
    }

    // Marks every required field either as valid or with its error message
    private fun CreateAccountViewModel.validateFields(data: CreateAccountInputData): CreateAccountInputData {
        // Returns a copy and never writes state; the caller decides whether to store it.
        val input = data.copy(
            firstName = data.firstName.copy(
                inputValidationError = when {
                    // Only an empty string fails, so input made only of whitespace counts as a
                    // name.
                    data.firstName.info.isEmpty() -> ErrorState.Error(R.string.first_name_required.ofResource())
                    else -> ErrorState.DropdownItemKind
                }
            ),
            lastName = data.lastName.copy(
                inputValidationError = when {
                    data.lastName.info.isNotEmpty() -> ErrorState.DropdownItemKind
                    else -> ErrorState.Error(R.string.last_name_required.ofResource())
                }
            ),
            dateOfBirth = data.dateOfBirth.copy(
                inputValidationError = when {
                    // The check fails if any of day, month or year is null; the values themselves
                    // are not range-checked.
                    data.dateOfBirth.day == null || data.dateOfBirth.month == null || data.dateOfBirth.year == null -> ErrorState.Error(R.string.date_of_birth_required.ofResource())
                    else -> ErrorState.DropdownItemKind
                }
            ),
            termsAndConditionsSelected = data.termsAndConditionsSelected.copy(
                inputValidationError = when {
                    !data.termsAndConditionsSelected.selected -> ErrorState.Error(R.string.required_input_error.ofResource())
                    else -> ErrorState.DropdownItemKind
                }
            ),

            countrySelectedValidation = when {
                // The country error is kept on the separate countrySelectedValidation field, not
                // on countrySelected.
                data.countrySelected == null -> ErrorState.Error(R.string.your_location_required.ofResource())
                else -> ErrorState.DropdownItemKind
            }
        )
        return input
    }

    /**
     * Reads only the stored error fields without re-checking the inputs, so it reflects the
     * current form only when given validateFields output.
     */
    private fun CreateAccountViewModel.isFormValid(data: CreateAccountInputData): Boolean {
        return data.firstName.inputValidationError is ErrorState.DropdownItemKind &&
                data.lastName.inputValidationError is ErrorState.DropdownItemKind &&
                data.dateOfBirth.inputValidationError is ErrorState.DropdownItemKind &&
                data.termsAndConditionsSelected.inputValidationError is ErrorState.DropdownItemKind &&
                data.countrySelectedValidation is ErrorState.DropdownItemKind
    }
}
