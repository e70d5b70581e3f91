package com.calvodex.formulae.sso.screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.inputs.ErrorState
import com.calvodex.formulae.common_resources.theme.AppColors

internal class SsoTextLambda internal constructor(
    val errorState: ErrorState?,
    val message: String,
    ): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only an Error state shows the message. Any other error, or null, still emits a Text
        // but with empty content.
        if (errorState is ErrorState.Error) {
            return Text(
            text = message,
            color = AppColors.Grey
        )
        } else {
            return Text(
                text = "",
                color = AppColors.Grey
            )
        }
    }
}
