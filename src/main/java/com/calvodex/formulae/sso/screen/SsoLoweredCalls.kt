package com.calvodex.formulae.sso.screen

import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.inputs.ErrorState

/*
 * The date of birth and the calls of the older wrappers (InputChangedHandler, SsoEventContentLambda,
 * SsoFormContentLambda, SsoTextFieldLambda) under their names; a missing error state is no error.
 */

typealias DateOfBirthState = DateOfBirth

@Composable
internal fun OptInCheckbox(
    title: String,
    items: List<String>,
    selectedItems: List<String>,
    errorState: ErrorState?,
    enabled: Boolean,
    onItemSelected: (Boolean) -> Unit,
) = OptInCheckbox(title, items, selectedItems, errorState ?: ErrorState.DropdownItemKind, enabled, onItemSelected)

@Composable
internal fun NameTextField(
    hint: String,
    errorState: ErrorState?,
    input: String,
    maxLength: Int,
    onInputUpdate: (String) -> Unit,
) = NameTextField(hint, errorState ?: ErrorState.DropdownItemKind, input, maxLength, onInputUpdate)
