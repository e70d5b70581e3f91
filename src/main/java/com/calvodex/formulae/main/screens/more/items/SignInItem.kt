/*
 * Shows a sign-in prompt: a full-width primary-colored box with a decorative image drawn behind a
 * centered column of header, message and two buttons. After layout, the column reports its
 * measured height. That height is written to shared state and sizes the image, so the image
 * follows the content height one recomposition later. Both buttons call the same action callback,
 * with false for creating an account and true for signing in.
 */
package com.calvodex.formulae.main.screens.more.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import androidx.compose.ui.res.stringResource
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/* Item containing a header, a message & action buttons for creating an account or signing in.*/
@Composable
fun SignInItemContent(
    action: (signIn: Boolean) -> Unit,
) {
    // rememberUpdatedState lets the onGloballyPositioned lambda read the current density, so the
    // pixel-to-dp conversion stays correct if the density changes while the modifier lambda is
    // kept.
    val density = rememberUpdatedState(LocalDensity.current)
    // Starts at 0.dp, so the image has no height until the column is first positioned. For
    // example, a column of 300 px at density 2.0 becomes 150.dp, and that write triggers a
    // recomposition that resizes the image.
    val backdropGradientHeight = remember {
        mutableStateOf(0.dp)
    }

    // Box stacks its children in order, so the image is drawn first and the column on top of it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Primary),
    ) {
        // ContentScale.FillBounds stretches the drawable to its given bounds without keeping the
        // aspect ratio, so it can match whatever height the column measures.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .crossfade(true)
                .data(R.drawable.ic_countdown_decoration)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .height(backdropGradientHeight.value)
        )
        // onGloballyPositioned comes before both padding modifiers, so the reported size includes
        // the 18 dp top and 16 dp bottom padding. The image therefore spans the whole padded area,
        // not just the text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // The backdrop image takes the measured height of the content
                    backdropGradientHeight.value = with(density.value) { it.size.height.toDp() }
                }
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .padding(top = 2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StringText(
                text = stringResource(R.string.more_sign_in_header),
                fontSize = 18.sp,
                color = AppColors.White,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.FeSansMidi,
                lineHeight = 22.sp,
                textAlign = TextAlign.Center
            )
            StringText(
                text = stringResource(R.string.more_sign_in_message),
                fontSize = 14.sp,
                color = AppColors.White,
                fontFamily = FontFamilies.FeSansMidi,
                lineHeight = 21.sp,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp),
                textAlign = TextAlign.Center
            )
            // The same value sets the minimum height of the button row and the fixed height of
            // each button, so the row is never shorter than the buttons.
            val buttonHeight = 32.dp
            ConstraintLayout(
                modifier = Modifier
                    .defaultMinSize(minHeight = buttonHeight)
                    .fillMaxWidth()
            ) {
                // Both references are created up front because each button's constraints refer to
                // the other one.
                val (createAccountButton, signInButton) = createRefs()

                AppResourceButtonWithIcon(
                    text = R.string.more_btn_create_account.ofResource(),
                    modifier = Modifier.constrainAs(createAccountButton) {
                        // This button's end links to the sign-in button's start, and that button's
                        // start links back to this end. The two then form a horizontal chain, and
                        // with fillToConstraints they split the width left after the 8 dp gap.
                        linkTo(
                            start = parent.start,
                            top = parent.top,
                            end = signInButton.start,
                            bottom = parent.bottom,
                            endMargin = 8.dp,
                        )
                        width = Dimension.fillToConstraints
                        height = Dimension.value(buttonHeight)
                    },
                    textSize = 12.sp,
                    backgroundColor = AppColors.Blue,
                    maxLines = 2,
                    onClick = { action(false) },
                )
                // Mirrors the create-account button but has no margin of its own, since the 8 dp
                // gap already comes from the other button's endMargin. Clicking it passes true to
                // action.
                AppResourceButtonWithIcon(
                    text = R.string.more_btn_sign_in.ofResource(),
                    modifier = Modifier.constrainAs(signInButton) {
                        linkTo(
                            start = createAccountButton.end,
                            top = parent.top,
                            end = parent.end,
                            bottom = parent.bottom,
                        )
                        width = Dimension.fillToConstraints
                        height = Dimension.value(buttonHeight)
                    },
                    textSize = 12.sp,
                    backgroundColor = AppColors.White,
                    maxLines = 2,
                    onClick = { action(true) },
                )
            }
        }
    }
}
