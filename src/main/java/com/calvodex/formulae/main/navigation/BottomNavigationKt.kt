/*
 * Draws a five-tab bottom navigation bar and connects it to a Navigation Compose controller.
 * AppBottomNavigation observes the current back-stack entry and hands the stateless
 * BottomNavigationBar two lambdas: one decides whether a route is selected, the other navigates to
 * it. The bar renders one item per tab, replacing each item's accessibility semantics with a
 * spoken label and a labelled click action that calls the same navigate lambda as a tap.
 * NavItemIcon chooses which drawable each item shows.
 */
package com.calvodex.formulae.main.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.NavHostController
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * Wires the bottom navigation into a nav controller. A tab is highlighted when its route is in
 * the hierarchy of the current destination; before any destination is set, the "latest" tab is.
 */
@Composable
internal fun AppBottomNavigation(
    navController: NavHostController,
    height: Dp = BottomNavigationDefaults.Elevation,
) {
    // Delegating with `by` makes this composable recompose on every back-stack change, so the tab
    // selection follows navigation.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = currentBackStackEntry?.destination
    // `hierarchy` walks from the current destination up through its parent graphs, so a tab whose
    // route names a nested graph stays selected while any screen inside that graph is shown.
    BottomNavigationBar(
        isSelected = { route -> currentDestination?.hierarchy?.any { it.route == route } ?: (route == "latest") },
        onNavigate = { route ->
            navController.navigate(route) {
                // Pop back to the start destination, keeping each tab's state.
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                // launchSingleTop stops a second copy of the tab's destination being pushed when
                // it is already on top, and restoreState brings back the state saved by the
                // popUpTo above when a tab is reselected.
                launchSingleTop = true
                restoreState = true
            }
        },
        height = height,
    )
}

/**
 * Takes selection and navigation as lambdas, so this bar holds no navigation state itself and
 * works with any caller that maps routes.
 */
@Composable
internal fun BottomNavigationBar(
    isSelected: (route: String) -> Boolean,
    onNavigate: (route: String) -> Unit,
    height: Dp = BottomNavigationDefaults.Elevation,
) {
    // The list order sets the left-to-right order of the tabs on screen.
    val tabs = listOf(
        NavigationTab.LatestTab.instance,
        NavigationTab.VideoHubTab.instance,
        NavigationTab.RacesTab.instance,
        NavigationTab.StandingsTab.instance,
        NavigationTab.MoreRootTab.instance,
    )
    BottomNavigation(
        backgroundColor = AppColors.White,
        elevation = height,
    ) {
        tabs.forEach { tab ->
            val titleText = stringResource(tab.titleRes)
            val semanticsDescription = stringResource(R.string.cd_bottom_navigation_label, titleText)
            val actionSemanticsLabel = stringResource(R.string.cd_bottom_navigation_action, titleText)
            // clearAndSetSemantics discards the merged icon and text semantics, so a screen reader
            // announces only the formatted description and offers the action under its own label.
            BottomNavigationItem(
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = semanticsDescription
                    onClick(actionSemanticsLabel) {
                        onNavigate(tab.route)
                        // Returning true reports the accessibility action as handled.
                        true
                    }
                },
                icon = { NavItemIcon(item = tab, selected = isSelected(tab.route)) },
                label = {
                    Text(
                        text = stringResource(tab.titleRes),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamilies.FeSansMidi,
                            lineHeight = 12.sp,
                        ),
                    )
                },
                selected = isSelected(tab.route),
                onClick = { onNavigate(tab.route) },
                selectedContentColor = AppColors.Blue,
                unselectedContentColor = AppColors.Grey,
            )
        }
    }
}

@Composable
internal fun NavItemIcon(
    item: NavigationTab,
    selected: Boolean,
) {
    // Reads as `if (selected) iconRes else (badge ?: iconRes)`: a selected tab always shows
    // iconRes, while an unselected tab shows badge, or falls back to iconRes when badge is null.
    val iconRes = if (selected) item.iconRes else item.badge ?: item.iconRes
    // contentDescription is null because the item's semantics are set by its parent and the icon
    // adds nothing spoken.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}
