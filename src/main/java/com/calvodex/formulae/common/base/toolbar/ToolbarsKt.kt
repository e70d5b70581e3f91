/*
 * Builds Compose top app bars that share one 64dp-high row made of a navigation slot, a title and
 * an actions slot. BaseToolbar wraps TopAppBar and places the title between the two slots.
 * FORMESimpleNavigationToolbar adds a back icon button on top of BaseToolbar, and
 * simpleNavigationToolbar, navigationToolbarWithToggles and FORMESearchNavigationToolbar each call
 * it with their own actions content. logoToolbar and textToolbar call TopAppBar directly and use
 * weighted spacers to centre their content. No toolbar keeps its own UI state: flags such as
 * isFavourite, isSearching and query come from the caller, and clicks are reported back through
 * callbacks.
 */
@file:JvmName("ToolbarsKt")

package com.calvodex.formulae.common.base.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.R
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common_resources.extensions.asInputStyle
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.AppTypography

/**
 * Bar that shows the app logo between the two slots. Its content colour is fixed to black. When
 * logoTint is null, no colour filter is applied and the drawable keeps its own colours. The two
 * equally weighted spacers split the leftover width evenly, so the logo sits in the middle of the
 * bar only when navigationIcon and actions have the same width.
 */
@Composable
fun logoToolbar(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    backgroundColor: Color = AppColors.White,
    logoTint: Color? = null,
    navigationIcon: @Composable RowScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The height is fixed at 64dp and the bar fills the parent width, whatever the modifier passed
    // in.
    TopAppBar(
        modifier = modifier
            .height(64.dp)
            .fillMaxWidth(),
        backgroundColor = backgroundColor,
        contentColor = Color.Black,
        elevation = elevation,
        contentPadding = contentPadding,
    ) {
        navigationIcon()
        // Keeps the logo centred between the navigation icon and the actions
        Spacer(modifier = Modifier.weight(1f))
        // The null contentDescription makes accessibility services skip the logo.
        Image(
            painter = painterResource(R.drawable.ic_main_logo_color),
            contentDescription = null,
            modifier = Modifier.height(28.dp),
            colorFilter = logoTint?.let { ColorFilter.tint(it) },
        )
        Spacer(modifier = Modifier.weight(1f))
        actions()
    }
}

/**
 * Common base for the titled toolbars. The title takes weight 1f in the row, so it fills the space
 * left between navigationIcon and actions and pushes the actions to the end edge. The default
 * contentPadding pads only the start side. contentColor is given both to TopAppBar, where slot
 * icons pick it up, and to the title text.
 */
@Composable
fun BaseToolbar(
    title: UiText,
    modifier: Modifier = Modifier,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    backgroundColor: Color = AppColors.White,
    contentColor: Color = AppColors.Black,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp),
    titlePadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    navigationIcon: @Composable RowScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        modifier = modifier
            .height(64.dp)
            .fillMaxWidth(),
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = contentPadding,
    ) {
        navigationIcon()
        // The title's weight is what keeps the actions at the end even when the title is short.
        toolbarTitleText(
            text = title,
            color = contentColor,
            padding = titlePadding,
        )
        actions()
    }
}

/**
 * Navigation toolbar with one action icon. Unlike FORMESimpleNavigationToolbar, showNavigation
 * defaults to false here, so the back button is hidden unless asked for. An actions lambda is
 * always passed, so the title always gets 16dp of end padding.
 */
@Composable
fun simpleNavigationToolbar(
    title: UiText,
    modifier: Modifier = Modifier,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    @DrawableRes navigationIcon: Int = R.drawable.ic_arrow_left,
    @DrawableRes actionIcon: Int = R.drawable.ic_share,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = AppColors.Black,
    showNavigation: Boolean = false,
    onNavigationClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    FORMESimpleNavigationToolbar(
        title = title,
        modifier = modifier,
        elevation = elevation,
        navigationIcon = navigationIcon,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        showNavigation = showNavigation,
        actions = {
            IconButton(
                onClick = onActionClick,
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 0.dp),
            ) {
                Icon(
                    painter = painterResource(actionIcon),
                    contentDescription = null,
                )
            }
        },
        onNavigationClick = onNavigationClick,
    )
}

/**
 * Navigation toolbar with a favourite toggle and an action icon. The caller owns isFavourite: each
 * button reports the value it wants through onFavouriteChange, and the shown icon changes only
 * when the caller passes a new isFavourite.
 */
@Composable
fun navigationToolbarWithToggles(
    title: UiText,
    modifier: Modifier = Modifier,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    @DrawableRes navigationIcon: Int = R.drawable.ic_arrow_left,
    @DrawableRes actionIcon: Int = R.drawable.ic_share,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = AppColors.Black,
    favouriteEnabled: Boolean = true,
    showNavigation: Boolean = false,
    isFavourite: Boolean = false,
    favouriteLocked: Boolean = false,
    onNavigationClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    onFavouriteChange: (Boolean) -> Unit = {},
) {
    FORMESimpleNavigationToolbar(
        title = title,
        modifier = modifier,
        elevation = elevation,
        navigationIcon = navigationIcon,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        showNavigation = showNavigation,
        actions = {
            // Only one of the two toggle states is visible at a time
            AnimatedVisibility(visible = !isFavourite) {
                // This outline button asks for true. It obeys favouriteEnabled only, so a locked
                // item can still be made a favourite.
                IconButton(
                    onClick = { onFavouriteChange(true) },
                    enabled = favouriteEnabled,
                ) {
                    Icon(
                        imageVector = Icons.Default.FavoriteBorder,
                        contentDescription = null,
                    )
                }
            }
            AnimatedVisibility(visible = isFavourite) {
                // favouriteLocked blocks only removal. For example, isFavourite = true,
                // favouriteEnabled = true and favouriteLocked = true leave the filled heart shown
                // but disabled.
                IconButton(
                    onClick = { onFavouriteChange(false) },
                    enabled = favouriteEnabled && !favouriteLocked,
                ) {
                    Icon(
                        imageVector = Icons.Default.Favorite,
                        contentDescription = null,
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(
                onClick = onActionClick,
                modifier = Modifier
                    .size(32.dp)
                    .padding(start = 0.dp),
            ) {
                Icon(
                    painter = painterResource(actionIcon),
                    contentDescription = null,
                )
            }
        },
        onNavigationClick = onNavigationClick,
    )
}

/**
 * Toolbar with two modes chosen by isSearching. When false, it shows a search button and, if
 * showSecondaryAction is set, a more button. When true, a text field takes the actions slot.
 * hideActions overrides both modes and leaves the slot empty. disableActions disables the search
 * and more buttons but not the field or its close button. The back button is always shown.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FORMESearchNavigationToolbar(
    modifier: Modifier = Modifier,
    label: UiText,
    query: String = "",
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    disableActions: Boolean = false,
    isSearching: Boolean = false,
    hideActions: Boolean = false,
    @DrawableRes navigationIcon: Int = R.drawable.ic_arrow_left,
    showSecondaryAction: Boolean = false,
    secondaryActionDescription: String? = null,
    onSearchClick: () -> Unit = {},
    onQueryChange: (String) -> Unit = {},
    onCloseClick: () -> Unit = {},
    onSecondaryActionClick: () -> Unit = {},
    onBackClick: () -> Unit,
) {
    // Can be null when no software keyboard controller is available, which is why hide is called
    // with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember keeps the same FocusRequester across recompositions, so the requester attached to
    // the field is the one that later receives requestFocus.
    val focusRequester = remember { FocusRequester() }

    FORMESimpleNavigationToolbar(
        title = label,
        modifier = modifier,
        elevation = elevation,
        navigationIcon = navigationIcon,
        showNavigation = true,
        actions = {
            if (!hideActions) {
                if (!isSearching) {
                    // One size is shared by both buttons, their icons and the gap between them.
                    val iconSize = 24.dp
                    IconButton(
                        onClick = onSearchClick,
                        modifier = Modifier.size(iconSize),
                        enabled = !disableActions,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null,
                            modifier = Modifier.size(iconSize),
                        )
                    }
                    // The gap between the search and more buttons is as wide as one icon, 24dp.
                    if (showSecondaryAction) {
                        Spacer(modifier = Modifier.width(iconSize))
                        IconButton(
                            onClick = onSecondaryActionClick,
                            modifier = Modifier.size(iconSize),
                            enabled = !disableActions,
                        ) {
                            Icon(
                                imageVector = Icons.Default.MoreVert,
                                contentDescription = secondaryActionDescription,
                                modifier = Modifier.size(iconSize),
                            )
                        }
                    }
                } else {
                    // The field is controlled. It shows only query, so the caller must pass each
                    // onQueryChange value back as query or typed text will not appear. The
                    // indicator colours match the surface background, so no underline is visible.
                    TextField(
                        value = query,
                        onValueChange = onQueryChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 0.dp)
                            .focusRequester(focusRequester),
                        textStyle = MaterialTheme.typography.h5.asInputStyle(),
                        trailingIcon = {
                            IconButton(onClick = onCloseClick) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null,
                                )
                            }
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        // The search IME action only dismisses the keyboard
                        keyboardActions = KeyboardActions(onSearch = { keyboardController?.hide() }),
                        singleLine = true,
                        maxLines = 1,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = Color.Black,
                            cursorColor = Color.Black,
                            focusedIndicatorColor = MaterialTheme.colors.surface,
                            unfocusedIndicatorColor = MaterialTheme.colors.surface,
                            trailingIconColor = Color.Black,
                            backgroundColor = MaterialTheme.colors.surface,
                        ),
                    )
                }
            }
        },
        onNavigationClick = onBackClick,
    )

    // The effect is keyed on Unit, so it runs once each time search mode enters composition. Going
    // from false to true again adds a new effect and asks for focus again. The effect runs after
    // composition, so the requester is already attached to the field.
    if (isSearching) {
        // Focus the search field as soon as search mode is shown
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Shared base for the navigation toolbars. Whether actions is null decides the title's end
 * padding. For example, actions = null gives the title padding of start 16dp and end 0dp, so the
 * title ends 16dp from the bar edge, which comes from contentPadding alone. Any non-null actions,
 * even one that draws nothing, adds another 16dp.
 */
@Composable
fun FORMESimpleNavigationToolbar(
    title: UiText,
    modifier: Modifier = Modifier,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    @DrawableRes navigationIcon: Int = R.drawable.ic_arrow_left,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = AppColors.Black,
    showNavigation: Boolean = true,
    actions: (@Composable RowScope.() -> Unit)? = null,
    onNavigationClick: () -> Unit = {},
) {
    // One value is used for the bar's side padding and for the title's gaps.
    val horizontalPadding = 16.dp
    BaseToolbar(
        title = title,
        modifier = modifier,
        elevation = elevation,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        titlePadding = PaddingValues(
            start = horizontalPadding,
            end = if (actions != null) horizontalPadding else 0.dp,
        ),
        navigationIcon = {
            if (showNavigation) {
                // The back button is sized to 24dp, smaller than IconButton's default touch area.
                IconButton(
                    onClick = onNavigationClick,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 0.dp),
                ) {
                    Icon(
                        painter = painterResource(navigationIcon),
                        contentDescription = null,
                    )
                }
            }
        },
        actions = {
            actions?.invoke(this)
        },
    )
}

/**
 * Bar with centred, uppercased text and no slots. The same padding is applied twice, once as the
 * bar's contentPadding and once around the title. For example, padding of 8dp on each side leaves
 * 16dp between the bar edge and the text area. The bar's content colour is black, while the text
 * itself uses contentColor.
 */
@Composable
fun textToolbar(
    modifier: Modifier = Modifier,
    text: UiText,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    padding: PaddingValues = PaddingValues(),
    backgroundColor: Color = AppColors.White,
    contentColor: Color = AppColors.Black,
) {
    TopAppBar(
        modifier = modifier
            .height(64.dp)
            .fillMaxWidth(),
        backgroundColor = backgroundColor,
        contentColor = Color.Black,
        elevation = elevation,
        contentPadding = padding,
    ) {
        // Both spacers and the title each have weight 1f, so they share the width equally. With
        // zero padding on a 360dp-wide bar, each gets 120dp, and longer text is cut with an
        // ellipsis inside the middle third.
        Spacer(modifier = Modifier.weight(1f))
        toolbarTitleText(
            text = text,
            color = contentColor,
            padding = padding,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * This is an extension on RowScope because weight can only be used inside a Row. The text takes
 * weight 1f, so it grows to fill whatever width the row has left.
 */
@Composable
fun RowScope.toolbarTitleText(
    text: UiText,
    color: Color = AppColors.Black,
    padding: PaddingValues = PaddingValues(),
    textAlign: TextAlign? = null,
) {
    // The text from content() is uppercased using the current locale list, so the casing rules
    // follow the device language. The title is kept to one line and cut with an ellipsis. It uses
    // subtitle1 at weight 700.
    Text(
        text = text.content().toUpperCase(LocaleList.current),
        modifier = Modifier
            .weight(1f)
            .padding(padding),
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.typography.subtitle1.copy(fontWeight = FontWeight.W700),
    )
}
