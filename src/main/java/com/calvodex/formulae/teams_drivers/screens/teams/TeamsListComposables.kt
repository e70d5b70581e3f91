/*
 * Supplies the snackbar host content for the teams list screen and a design-time preview.
 * snackbarHostContent wraps a SnackbarHost and hands each shown SnackbarData to
 * snackbarDataContent, which draws it as an AppSnackbar. The preview draws TeamsListPlaceholder
 * inside FormulaETheme.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.calvodex.formulae.common.base.components.snackbar.AppSnackbar
import com.calvodex.formulae.common_resources.theme.FormulaETheme

/**
 * Only the message of the data reaches AppSnackbar; the action label is not passed on.
 */
private val snackbarDataContent: @Composable (SnackbarData) -> Unit = { data ->
    AppSnackbar(message = data.message)
}

val snackbarHostContent: @Composable (SnackbarHostState) -> Unit = { snackbarHostState ->
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = snackbarDataContent
    )
}

@Preview(showBackground = true)
@Composable
private fun TeamsScreenPreview() {
    FormulaETheme {
        TeamsListPlaceholder(Modifier, 40)
    }
}
