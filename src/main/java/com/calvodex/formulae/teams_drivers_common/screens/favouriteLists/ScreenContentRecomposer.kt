/*
 * Composable lambda object that draws ErrorContent for the captured ErrorType and passes the event
 * callback on to it.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common_domain.ErrorType

@SuppressLint("ComposableNaming")
internal class ScreenContentRecomposer(
    private val error: ErrorType,
    private val onEvent: (FavouriteListAction) -> Unit,
    changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ErrorContent(error, onEvent)
    }
}
