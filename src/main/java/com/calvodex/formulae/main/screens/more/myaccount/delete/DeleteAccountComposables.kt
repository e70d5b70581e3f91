/*
 * Holds the delete-account UI pieces and two previews of DeleteAccountScreenContent. The previews
 * feed it fixed DeleteAccountState values and no-op action handlers.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.compositions.LocalScreenContext
import com.calvodex.formulae.common_resources.theme.AppColors

object DeleteAccountComposables {
    /**
     * Shows a white spinner padded 16dp from the top; it runs inside an AnimatedVisibilityScope,
     * so it is meant for an animated visibility block.
     */
    val DeleteAccountContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.padding(top = 16.dp),
            color = AppColors.White,
        )
    }

    /**
     * Previews the idle screen: the state flag is false and actions go nowhere.
     */
    private val DeleteAccountPreview: @Composable () -> Unit = {
        DeleteAccountScreenContent(
            LocalScreenContext.current,
            DeleteAccountState(false),
            ActionNoOpHandler,
        )
    }

    /**
     * Previews with the state flag true, matching the loading case, and actions are discarded.
     */
    private val DeleteAccountLoadingPreview: @Composable () -> Unit = {
        DeleteAccountScreenContent(
            LocalScreenContext.current,
            DeleteAccountState(true),
            ActionNoOpHandlerAlt,
        )
    }
}
