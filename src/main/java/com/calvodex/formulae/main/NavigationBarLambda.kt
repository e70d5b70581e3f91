/*
 * Composable body for the bottom navigation bar, drawn only when showBar is true and otherwise
 * emitting nothing.
 */
package com.calvodex.formulae.main

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.calvodex.formulae.main.navigation.AppBottomNavigation

class NavigationBarLambda(
    private val showBar: Boolean,
    private val isTablet: Boolean,
    private val navController: NavHostController
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) = run {
        if (p2 and 11 != 2 || !p1.skipping) {
            if (showBar) {
                // Tablets pass 0f as the second argument; other devices pass
                // androidx.compose.material.m.a instead.
                AppBottomNavigation(
                    navController,
                    if (isTablet) 0f else androidx.compose.material.m.a,
                    p1,
                    8,
                    0
                )
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
