/*
 * Builds the delete-account confirmation screen and wires it to its view model. A confirm can come
 * from the toolbar's forward navigation or from the button, and both send ConfirmDelete through
 * setAction. The view model answers with the CloseScreen effect, which pops the back stack. The
 * stateless content takes only an action callback, so it can be shown without a view model.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon as ResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText as AppText
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common.utils.hiltViewModel
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

@Composable
fun DeleteAccountConfirmationScreen(
    model: DeleteAccountConfirmationViewModel = hiltViewModel(),
) {
    val navController = LocalMainNavController.current
    val toolbarController = LocalToolbarController.current
    // The toolbar controller is shared, so its handler is set again on every start; otherwise
    // forward taps would go to a handler from another screen.
    HandleLifeCycle(
        onStart = {
            toolbarController.onNavigate = ConfirmationNavigationHandler(model)
        }
    )
    // CloseScreen is the only effect the view model emits, so the screen's only reaction is to
    // leave it.
    HandleEffects(
        effects = model.effects,
        action = { _, effect ->
            when (effect) {
                DeleteAccountEffect.CloseScreen.INSTANCE -> {
                    navController.popBackStack()
                }
            }
        }
    )

    // A method reference sends button taps straight to the view model, down the same path as
    // toolbar forward events.
    DeleteAccountConfirmationContent(onAction = model::setAction)
}

@Composable
fun DeleteAccountConfirmationContent(
    onAction: (DeleteAccountEvent) -> Unit,
) {
    // Items stack with 24dp gaps inside 16dp padding and are aligned to the start edge.
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.delete_account_confirmation_title),
            color = AppColors.DarkBlue,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMaxi,
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(lineHeight = 22.sp),
        )
        AppText(
            text = stringResource(id = R.string.delete_account_confirmation_description),
            color = AppColors.Primary,
            style = MaterialTheme.typography.body1
                .copy(
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamilies.FeSansMini,
                )
        )
        // A tap sends the same ConfirmDelete event as the toolbar, so both paths close the screen.
        ResourceButtonWithIcon(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            text = stringResource(id = R.string.delete_account_confirmation_btn).ofText(),
            onClick = { onAction(DeleteAccountEvent.ConfirmDelete.INSTANCE) },
            backgroundColor = AppColors.Blue,
            contentColor = AppColors.White,
        )
    }
}
