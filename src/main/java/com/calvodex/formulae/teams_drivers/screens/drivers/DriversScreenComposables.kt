/*
 * Provides the composable lambdas for the drivers screen: the scaffold's snackbar host, each
 * snackbar that host shows, and the loading placeholder. The host lambda passes snackbarLambda to
 * SnackbarHost, so every snackbar in the host renders through AppSnackbar.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common.base.components.snackbar.AppSnackbar

object DriversScreenComposables {

    val scaffoldLambda = composableLambdaInstance(-1354357170, false) { p: SnackbarHostState, composer: Composer, i: Int ->
        var currentComposableInvoke = i
        // Record whether the host state changed unless the caller already did
        if ((currentComposableInvoke and 0xe) == 0)
            currentComposableInvoke = currentComposableInvoke or if (composer.changed(p)) 4 else 2
        // If the flags still match and the composer can skip, nothing is re-emitted and the group
        // is skipped; otherwise the host is rendered.
        if ((currentComposableInvoke and 0x5b) != 18 || !composer.skipping)
            SnackbarHost(
                p,
                null,
                snackbarLambda,
                composer,
                currentComposableInvoke and 14 or 384 /* 0x180 */,
                2
            )
        else
            composer.skipToGroupEnd()
    }

    /**
     * This lambda runs no skip check and ignores its composer and flags, so it renders on every
     * invocation.
     */
    val snackbarLambda = composableLambdaInstance(1778761627, false) { data: SnackbarData, composer: Composer, i: Int ->
        AppSnackbar(
            snackbarData = data.a(),
        )
    }

    val loadingLambda = composableLambdaInstance(1232322127, false) { composer: Composer, i: Int ->
        if ((i and 0xb) != 2 || !composer.skipping)
            DriversListLoading(Modifier, 40, composer, 54)
        else
            composer.skipToGroupEnd()
    }

}
