/*
 * Draws the edit screen's snackbar text. It shows the success string when isSaveSuccess is true
 * and the general unknown-error string otherwise, read from the state passed in.
 */
package com.calvodex.formulae.teams_drivers.screens.editFavourite

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.snackbar.AppSnackbar

@Composable
internal fun EditSnackbarContent(uiState: EditFavouriteScreenState) {
        AppSnackbar(
            message =
                stringResource(
                    if (uiState.isSaveSuccess) R.string.edit_snackbar_success_text
                    else R.string.general_unknown_error
                ),
        )

}
