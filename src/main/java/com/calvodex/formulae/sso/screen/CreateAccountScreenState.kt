/*
 * Holds the create-account form input and a loading flag, defaulting to an empty form that is not
 * loading.
 */
package com.calvodex.formulae.sso.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction

data class CreateAccountScreenState(
    val data: CreateAccountInputData = CreateAccountInputData(),
    val isLoading: Boolean = false,
) : ViewModelAction
