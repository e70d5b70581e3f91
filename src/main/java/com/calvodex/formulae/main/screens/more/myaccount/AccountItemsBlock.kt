/*
 * Draws the account-preferences row of the My Account list as a lazy-item body. Unless Compose
 * lets it skip, it builds six callback objects around onAction and keeps them in the composer's
 * remembered slots. It then passes them to AccountPreferences together with the driver, team and
 * race selections and name lists from state. Remembered values are read back by position, so the
 * six groups must run in the same order on every composition.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.main.screens.more.myaccount.items.AccountPreferences

/**
 * Holds the state snapshot and action sink that every invoke reads; both are vals, so showing new
 * state takes a new instance.
 */
class AccountItemsBlock(
    val state: MyAccountState2,
    val onAction: (MyAccountState) -> Unit,
    i: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        i: Int
    ) {

        // The skip test uses the call's own flags. With i = 16, 16 and 0x51 gives 16, so a
        // skipping composer jumps to the group end and nothing is redrawn. With i = 17 the result
        // is 17, so the body always runs.
        if ((i and 0x51) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }

        // Each handler is remembered for the current onAction and recreated when it changes
        composer.startReplaceableGroup(1157296644)
        val indexSelectChanged = composer.changed(onAction)
        var indexSelectHandler = composer.rememberedValue()
        // Composer.Empty marks a slot with nothing stored yet, as on first composition, so a
        // handler is built then even if changed() returns false.
        if (indexSelectChanged || indexSelectHandler == Composer.Empty) {
            indexSelectHandler = IndexSelectHandler(
                onAction
            )
            composer.updateRememberedValue(indexSelectHandler)
        }
        composer.endReplaceableGroup()

        // Every group uses the same key and reads the next remembered slot, so which handler
        // reaches which parameter depends on this fixed order. Reordering a group or skipping one
        // conditionally would hand a cast below the wrong object.
        composer.startReplaceableGroup(1157296644)
        val teamSelectChanged = composer.changed(onAction)
        var teamSelectHandler = composer.rememberedValue()
        if (teamSelectChanged || teamSelectHandler == Composer.Empty) {
            teamSelectHandler = TeamSelectHandler(
                onAction
            )
            composer.updateRememberedValue(teamSelectHandler)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1157296644)
        val raceSelectChanged = composer.changed(onAction)
        var raceSelectHandler = composer.rememberedValue()
        if (raceSelectChanged || raceSelectHandler == Composer.Empty) {
            raceSelectHandler = RaceSelectHandler(
                onAction
            )
            composer.updateRememberedValue(raceSelectHandler)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1157296644)
        val booleanChangeChanged = composer.changed(onAction)
        var booleanChangeHandler = composer.rememberedValue()
        if (booleanChangeChanged || booleanChangeHandler == Composer.Empty) {
            booleanChangeHandler = BooleanChangeHandler(
                onAction
            )
            composer.updateRememberedValue(booleanChangeHandler)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1157296644)
        val backClickChanged = composer.changed(onAction)
        var backClickHandler = composer.rememberedValue()
        if (backClickChanged || backClickHandler == Composer.Empty) {
            backClickHandler = BackClickHandler(
                onAction
            )
            composer.updateRememberedValue(backClickHandler)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1157296644)
        val buttonClickChanged = composer.changed(onAction)
        var buttonClickHandlerQ = composer.rememberedValue()
        if (buttonClickChanged || buttonClickHandlerQ == Composer.Empty) {
            buttonClickHandlerQ = ButtonClickHandlerQ(
                onAction
            )
            composer.updateRememberedValue(buttonClickHandlerQ)
        }
        composer.endReplaceableGroup()

        // rememberedValue returns Any?, so each handler is cast to the function type
        // AccountPreferences expects: the first four take one argument, the last two none.
        AccountPreferences(
            Modifier.Companion,
            state.data.driverSelected,
            state.data.driversNames,
            state.data.teamSelected,
            state.data.teamsNames,
            state.data.raceSelected,
            state.data.racesNames,
            state.showChangeOptions,
            state.isConsentMarketingCheck,
            indexSelectHandler as (Any?) -> Unit,
            teamSelectHandler as (Any?) -> Unit,
            raceSelectHandler as (Any?) -> Unit,
            booleanChangeHandler as (Any?) -> Unit,
            backClickHandler as () -> Unit,
            buttonClickHandlerQ as () -> Unit,
            composer,
            0x249246,
            0x0,
            0x0
        )
    }
}
