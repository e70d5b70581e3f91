/*
 * Draws the app's top bar for whichever navigation destination is current. It watches the
 * NavController's back stack and reads the destination's "type" default and a "toolbar_title"
 * value. From these it builds a ToolbarConfig, which is recomputed only when the back stack entry
 * changes. That config then selects one of the shared toolbar composables. Back, share, calendar
 * and helmet-icon clicks are passed to the NavigationCallbackHolder, and destinations without a
 * recognised type get no toolbar.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.navigation.ToolbarConfig.NavigationTitle
import com.calvodex.formulae.common.base.navigation.ToolbarConfig.NavigationWithCalendarTitle
import com.calvodex.formulae.common.base.navigation.ToolbarConfig.NavigationWithShareTitle
import com.calvodex.formulae.common.base.navigation.ToolbarConfig.TitledToolbar
import com.calvodex.formulae.common.base.navigation.ToolbarConfig.ToolbarVariant
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar
import com.calvodex.formulae.common.base.toolbar.logoToolbar
import com.calvodex.formulae.common.base.toolbar.simpleNavigationToolbar
import com.calvodex.formulae.common.base.toolbar.textToolbar
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common_resources.theme.AppColors

@Composable
fun NavigationToolbar(
    navController: NavController,
    toolbarController: NavigationCallbackHolder,
) {
    // Because this is State, each navigation step recomposes the toolbar and re-keys the remember
    // block below.
    val currentBackStackEntry = navController.currentBackStackEntryAsState()

    // The toolbar kind is chosen by the class name stored as the "type" argument's default value.
    val toolbarConfig = remember(currentBackStackEntry.value) {
        // A null entry, as when nothing has been navigated to yet, yields a null config and so no
        // toolbar.
        currentBackStackEntry.value?.let { entry ->
            val typeName = entry.destination.arguments["type"]?.defaultValue as? String
                ?: return@remember null
            // A string passed at navigation time in the entry's arguments takes precedence over
            // the destination's declared default, which may be a String or an Int resource id.
            val rawTitle =
                entry.arguments?.getString("toolbar_title")
                    ?: entry.destination.arguments["toolbar_title"]?.defaultValue

            // For example, "Results" becomes a text UiText and an Int id becomes a resource
            // UiText. Null or any other type falls back to R.string.empty, so titled toolbars
            // always have a title.
            val title: UiText = when (rawTitle) {
                is String -> rawTitle.ofText()
                is Int -> rawTitle.ofResource()
                else -> R.string.empty.ofResource()
            }

            // Matching uses the JVM class name, so the stored default must be the fully qualified
            // name with '$' for nesting, e.g.
            // "com.calvodex.formulae.common.base.navigation.ToolbarConfig$ToolbarVariant$PlainVariant".
            // If one of these classes is renamed or moved, its routes stop matching and show no
            // toolbar.
            when (typeName) {
                // The three logo variants are singletons and take no title, so the title computed
                // above is unused for them.
                ToolbarVariant.PlainVariant::class.java.name -> ToolbarVariant.PlainVariant
                ToolbarVariant.SheetVariant::class.java.name -> ToolbarVariant.SheetVariant
                ToolbarVariant.DialogVariant::class.java.name -> ToolbarVariant.DialogVariant
                // Titled configs capture the title at creation, so a change to the title argument
                // only shows after the back stack entry changes.
                TitledToolbar.PrimaryToolbar::class.java.name -> TitledToolbar.PrimaryToolbar(title)
                TitledToolbar.SecondaryToolbar::class.java.name -> TitledToolbar.SecondaryToolbar(
                    title
                )

                NavigationTitle::class.java.name -> NavigationTitle(title)
                NavigationWithShareTitle::class.java.name -> NavigationWithShareTitle(title)
                NavigationWithCalendarTitle::class.java.name -> NavigationWithCalendarTitle(title)
                else -> null
            }
        }
    }

    // Each titled branch casts title to UiText; the value stored here always came from the when
    // above, so it is already a UiText.
    when (toolbarConfig) {
        ToolbarVariant.PlainVariant -> logoToolbar()

        ToolbarVariant.SheetVariant -> logoToolbar(
            backgroundColor = AppColors.Blue,
            logoTint = AppColors.White
        )

        // Differs from SheetVariant only by adding the helmet icon. Its clicks go through
        // NavigateEventDispatcher, built around the same callback holder.
        ToolbarVariant.DialogVariant -> logoToolbar(
            backgroundColor = AppColors.Blue,
            logoTint = AppColors.White,
            navigationIcon = {
                IconButton(
                    onClick = NavigateEventDispatcher(toolbarController),
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 0.dp),
                    content = NavigationComposables.helmetIconContent
                )
            }
        )

        is NavigationTitle -> FORMESimpleNavigationToolbar(
            title = toolbarConfig.title as UiText,
        ) {
            // The back arrow is reported as BackEvent and left to the holder to act on; this
            // composable never calls navController itself.
            toolbarController.onNavigate(NavigationEvent.BackEvent)
        }

        is NavigationWithShareTitle -> simpleNavigationToolbar(
            title = toolbarConfig.title as UiText,
            actionIcon = R.drawable.ic_share,
            showNavigation = true,
            onNavigationClick = {
                toolbarController.onNavigate(NavigationEvent.BackEvent)
            }
        ) {
            // The share action sends ForwardEvent, so what "forward" means for this screen is
            // decided by the holder.
            toolbarController.onNavigate(NavigationEvent.ForwardEvent)
        }

        is NavigationWithCalendarTitle -> simpleNavigationToolbar(
            title = toolbarConfig.title as UiText,
            actionIcon = R.drawable.ic_calendar,
            showNavigation = true,
            onNavigationClick = {
                toolbarController.onNavigate(NavigationEvent.BackEvent)
            }
        ) {
            // The calendar action sends the same ForwardEvent as share, so the event alone does
            // not tell the two actions apart.
            toolbarController.onNavigate(NavigationEvent.ForwardEvent)
        }

        is TitledToolbar.PrimaryToolbar -> textToolbar(
            text = toolbarConfig.title as UiText
        )

        is TitledToolbar.SecondaryToolbar -> textToolbar(
            text = toolbarConfig.title as UiText,
            backgroundColor = AppColors.DarkBlue,
            contentColor = AppColors.White
        )

        // Null covers a missing entry, a missing "type" default and an unmatched class name; all
        // of them render nothing.
        null -> {}

        else -> {}
    }
}
