/*
 * Renders each snackbar as an AppSnackbar whose text comes from the captured screen state, and it
 * never reads the SnackbarData. Because the state is fixed at construction, the text reflects
 * isSaveSuccess as it was when this host was built.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.snackbar.AppSnackbar

internal class EditFollowingSnackbarHost(
    private val state: EditFollowingScreenState,
): (SnackbarData, Composer?, Int) -> Unit {
    override fun invoke(
        snackbarData: SnackbarData,
        composer: Composer?,
        flags: Int,
    ) {
        AppSnackbar(
            message = stringResource(
                if (state.isSaveSuccess) {
                    R.string.edit_snackbar_success_text
                } else {
                    R.string.general_unknown_error
                },
                composer,
            ),
            composer = composer
        )
    }
}
