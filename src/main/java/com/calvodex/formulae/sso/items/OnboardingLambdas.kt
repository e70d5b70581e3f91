/*
 * Holds two fixed composable lambdas: a blue left-arrow icon described as "Nav Back", and a
 * StepNavBar inside a Column with fixed step text.
 */
package com.calvodex.formulae.sso.items

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors

object OnboardingLambdas {
    val navBackIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = "Nav Back",
            tint = AppColors.Blue
        )
    }
    val stepIndicatorLambda: @Composable () -> Unit = {
        Column {
            // onNavBack and onSkipClick get do-nothing singletons, so anything StepNavBar invokes
            // through them has no effect.
            StepNavBar(
                stepText = "Step 3 of 5",
                onNavBack = NoOpAction,
                onSkipClick = EmptyCallback
            )
        }
    }

}
