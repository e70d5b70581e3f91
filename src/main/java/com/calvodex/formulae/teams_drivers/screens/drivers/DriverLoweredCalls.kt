package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common_domain.ErrorType

// The lowered calls (explicit composer and change flags) that the driver detail screen's restart
// lambdas make, run through the composables of the screen.

fun DriverDetailsActionButton(modifier: Modifier, entity: ErrorType, contentHandler: (DriverDetailsEvent) -> Unit, composer: Composer, changed: Int) =
    composableCall { DriverDetailsActionButton(modifier, entity, contentHandler) }(composer, changed)

fun DriverDetailsSheetContent(screenState: DriverDetailsScreenState, contentHandler: (DriverDetailsEvent) -> Unit, composer: Composer, changed: Int) =
    composableCall { DriverDetailsSheetContent(screenState, contentHandler) }(composer, changed)

fun DriverDetailsLoadingSkeleton(modifier: Modifier, screenHeight: Float, composer: Composer, changed: Int) =
    composableCall { DriverDetailsLoadingSkeleton(modifier, screenHeight) }(composer, changed)
