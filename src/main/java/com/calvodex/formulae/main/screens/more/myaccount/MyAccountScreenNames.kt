package com.calvodex.formulae.main.screens.more.myaccount

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.calvodex.formulae.common.base.values.ItemIconValues
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.main.screens.more.myaccount.items.AccountDetails
import com.calvodex.formulae.main.screens.more.myaccount.items.AccountPreferences
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity

/*
 * The names the account screen and its compiled list items call, joined to the view model's state, actions
 * and events, the app's theme and the common components.
 */

/** The screen's effects by what the screen does with them, on the view model's events. */
internal object MyAccountEffect {
    val DialogDismissed: MyAccountEvent = MyAccountEvent.DismissEvent.instance
    val LogoutFlow: MyAccountEvent = MyAccountEvent.OpenEvent.instance
    val DeleteAccountFlow: MyAccountEvent = MyAccountEvent.ConfirmEvent.instance
}

/** Closes the reset-password dialog. */
internal fun MyAccountViewModel.dismissDialog() = setAction(MyAccountState.CancelState.instance)

/** A clickable row: [description] is read out for the text, [text2] names the click; [isSelected] has no look here. */
@Composable
internal fun ClickableText(
    text: UiText,
    fontFamily: FontFamily?,
    fontWeight: FontWeight?,
    fontSize: TextUnit,
    description: String,
    color: Color,
    icon: ItemIconValues?,
    backgroundColor: Color,
    text2: String,
    showDivider: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    com.calvodex.formulae.common.base.components.ClickableText(
        text = text, fontFamily = fontFamily, fontWeight = fontWeight, fontSize = fontSize, label = description,
        color = color, icon = icon, clickLabel = text2, backgroundColor = backgroundColor, onClick = onClick,
    )
    if (showDivider) Divider()
}

/** A message dialog: [onConfirm] on its button, [onDismiss] when dismissed; [onCancel] on a second button if [showCancel]. */
@Composable
internal fun ConfirmationDialog(
    title: UiText,
    body: UiText,
    subtitle: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    dialogColor: Color,
    showCancel: Boolean,
) = com.calvodex.formulae.common.base.components.ConfirmationDialog(
    titleConfig = title,
    messageConfig = body,
    primaryLabel = confirmText,
    onPrimary = onConfirm,
    onSecondary = onCancel,
    onTertiary = onDismiss,
    color = dialogColor,
    hideSecondary = !showCancel,
)

/* Compiled list items and their calls with the Composer (changed flags reduced to the force bit). */

/** A list item given as a compiler-built lambda (it implements the item's lowered function type). */
internal fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    item(key, contentType, content.asContent<@Composable LazyItemScope.() -> Unit>())

@Suppress("UNCHECKED_CAST")
private fun <T> ComposableLambda.asContent(): T = this as T

internal fun AccountPreferences(
    modifier: Modifier, driver: DriverEntity?, driversNames: List<String>, team: TeamEntity?, teamsNames: List<String>,
    favouriteRace: RaceEntity?, racesNames: List<String>, isVisible: Boolean, isChecked: Boolean,
    driverSelectedIndex: (Int) -> Unit, teamSelectedIndex: (Int) -> Unit, raceSelectedIndex: (Int) -> Unit,
    onCheckedChange: (Boolean) -> Unit, cancelChanges: () -> Unit, saveChanges: () -> Unit,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composableCall {
    AccountPreferences(
        modifier, driver, driversNames, team, teamsNames, favouriteRace, racesNames, isVisible, isChecked,
        driverSelectedIndex, teamSelectedIndex, raceSelectedIndex, onCheckedChange, cancelChanges, saveChanges,
    )
}(composer, changed and 1)

internal fun MyAccountActionButton(label: Int, icon: Int, changed: Int, composer: Composer, onClick: () -> Unit) =
    composableCall { MyAccountActionButton(label, icon, onClick) }(composer, changed and 1)

/** Save changes: sends LogoutState, which stores the chosen favourites and consent. */
class ButtonClickHandlerQ(private val onAction: (MyAccountState) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(MyAccountState.LogoutState.instance)
    }
}

/** The list's first item: the account details with the reset-password action. */
class MyAccountListContent(
    val state: MyAccountState2,
    val onAction: (MyAccountState) -> Unit,
    flags: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) =
        composableCall { AccountDetails(userDetails = state.data.accountDetails, resetPassword = SectionClickHandler(onAction)) }(composer, changed and 1)
}
