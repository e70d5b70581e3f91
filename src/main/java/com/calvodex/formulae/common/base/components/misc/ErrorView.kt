/*
 * Turns an error kind into a localized message and stacks it above a retry button in a centred,
 * padded column coloured from ErrorUI. The message and the button label are both resource texts,
 * resolved with content() during composition. Pressing the button only calls onRetry, so any
 * retrying is up to the caller.
 */
package com.calvodex.formulae.common.base.components.misc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppTextButton
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * Error message for the given [errorType] with a try-again button styled by [errorUI].
 */
@Composable
fun ErrorView(
    errorType: ErrorType,
    modifier: Modifier = Modifier,
    errorUI: ErrorUI = ErrorUI(),
    onRetry: () -> Unit,
) {
    // The when is an expression with no else, so it must cover every ErrorType; a new kind fails
    // to compile here until it gets a message.
    val message = when (errorType) {
        ErrorType.Offline -> ofResource(R.string.error_offline_message)
        ErrorType.Timeout -> ofResource(R.string.error_timeout_message)
        ErrorType.Unknown -> ofResource(R.string.error_unknown_message)
    }
    // Padding comes after background, so the 24dp inset sits inside the coloured area, and 16dp
    // separates the message from the button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(errorUI.backgroundColor)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The message always uses 18sp FeSansMidi, centred; only its colour comes from ErrorUI.
        StringText(
            text = message.content(),
            color = errorUI.mainTextColor,
            fontFamily = FontFamilies.FeSansMidi,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
        // takeIf turns a buttonIconRes of 0 into null, so an ErrorUI with 0 gives a button without
        // an icon. The content colour stays white whatever ErrorUI holds.
        AppTextButton(
            text = ofResource(R.string.error_try_again).content(),
            colors = ButtonDefaults.buttonColors(backgroundColor = errorUI.buttonColor, contentColor = Color.White),
            icon = errorUI.buttonIconRes.takeIf { it != 0 },
            onClick = onRetry,
        )
    }
}
