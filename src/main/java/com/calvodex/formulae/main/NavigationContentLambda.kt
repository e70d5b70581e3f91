/*
 * Composable body that draws the main toolbar for the given nav controller and callback holder.
 */
package com.calvodex.formulae.main

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder
import com.calvodex.formulae.common.base.navigation.BaseMainToolbar

class NavigationContentLambda(
    private val navController: NavHostController,
    private val navigator: NavigationCallbackHolder,
   private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) = run {
        if (p2 and 11 != 2 || !p1.skipping) {
            // Keeps only the 0x70 bits of flags and adds 0x48: flags 0x35 gives 0x30, so 0x78 is
            // passed; any flags yield a value from 0x48 to 0x78.
            BaseMainToolbar(
                navController,
                navigator,
                p1,
                0x48 or (this.flags and 0x70)
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
