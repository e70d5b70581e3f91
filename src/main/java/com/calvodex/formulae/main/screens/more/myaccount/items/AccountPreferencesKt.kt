/*
 * Renders the account preferences panel: three favourite pickers (driver, team, race), a checkbox,
 * and a pair of save and cancel buttons that appear only on request. The composable keeps no state
 * of its own. The caller passes in the current entities, the name lists, and the visibility and
 * checked flags, and gets back selected indices, checkbox changes and button clicks through
 * callbacks. Each picker is built by the private PreferenceDropDown helper, which shows either the
 * chosen name or a hint.
 */
package com.calvodex.formulae.main.screens.more.myaccount.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.Button
import com.calvodex.formulae.common.base.components.StringText as Text
import com.calvodex.formulae.common.items.CheckboxItem
import com.calvodex.formulae.common.utils.resourceText
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sso.items.DropDownItem
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity

/**
 * Index callbacks pass on the dropdown's Int unchanged, so mapping an index back to an entity in
 * driversNames, teamsNames or racesNames is up to the caller.
 */
@Composable
fun AccountPreferences(
    modifier: Modifier = Modifier,
    driver: DriverEntity?,
    driversNames: List<String>,
    team: TeamEntity?,
    teamsNames: List<String>,
    favouriteRace: RaceEntity?,
    racesNames: List<String>,
    isVisible: Boolean = false,
    isChecked: Boolean = false,
    driverSelectedIndex: (Int) -> Unit,
    teamSelectedIndex: (Int) -> Unit,
    raceSelectedIndex: (Int) -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    cancelChanges: () -> Unit,
    saveChanges: () -> Unit,
) {
    // The caller's modifier is applied first and the background before the padding, so the
    // background colour fills the 16 dp horizontal and 24 dp vertical insets as well as the
    // content.
    val modifierWithBackgroundAndSpacings: Modifier = modifier
        .background(
            color = com.calvodex.formulae.common_resources.theme.BackgroundColor,
        )
        .padding(horizontal = 16.dp, vertical = 24.dp)

    Column(
        modifier = modifierWithBackgroundAndSpacings
    ) {
        // Kotlin's uppercase() uses invariant-locale rules, so the localized title is upper-cased
        // without locale-specific casing.
        Text(
            text = stringResource(R.string.preferences).uppercase(),
            color = com.calvodex.formulae.common_resources.theme.TitleTextColor,
            style = MaterialTheme.typography.subtitle2.copy(
                fontWeight = FontWeight.Medium,
                fontFamily = com.calvodex.formulae.common_resources.theme.AppFontFamily,
            ),
        )
        Spacer(Modifier.height(22.dp))

        Text(
            text = stringResource(R.string.preferences_description),
            color = com.calvodex.formulae.common_resources.theme.DescriptionTextColor,
            style = MaterialTheme.typography.subtitle2.copy(
                fontWeight = FontWeight.Light,
                fontFamily = com.calvodex.formulae.common_resources.theme.AppFontFamily,
            ),
        )

        Spacer(Modifier.height(26.dp))

        // A driver name is built as firstName, a space, then lastName, so "Ana" and "Ruiz" give
        // "Ana Ruiz". A null driver yields null, which makes the picker show its hint instead.
        PreferenceDropDown(
            selectedName = driver?.let { it.firstName + " " + it.lastName },
            hint = stringResource(R.string.favourite_driver_text),
            items = driversNames,
            onItemSelectedIndex = driverSelectedIndex,
        )
        PreferenceDropDown(
            selectedName = team?.name,
            hint = stringResource(R.string.favourite_team_text),
            items = teamsNames,
            onItemSelectedIndex = teamSelectedIndex,
        )
        PreferenceDropDown(
            selectedName = favouriteRace?.name,
            hint = stringResource(R.string.favourite_race),
            items = racesNames,
            onItemSelectedIndex = raceSelectedIndex,
        )

        // isClicked comes straight from isChecked, so the box only changes when the caller feeds a
        // new value back after onCheckedChange.
        CheckboxItem(
            checkboxText = stringResource(R.string.preferences_checkbox_text),
            isClicked = isChecked,
            onCheckedChange = { onCheckedChange(it) },
        )

        // The buttons slide in vertically when isVisible turns true, but ExitTransition.None
        // removes them at once with no exit animation.
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically(),
            exit = ExitTransition.None,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Spacer(Modifier.height(18.dp))

                Row (
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Both buttons use weight 1f with fill set to true, so they share the row
                    // width equally after the 10 dp gap between them.
                    Button(
                        modifier = Modifier
                            .weight(1f, true)
                            .height(40.dp),
                        buttonText = resourceText(R.string.save_changes),
                        buttonBorderColor = com.calvodex.formulae.common_resources.theme.AccentColor,
                        textColor = com.calvodex.formulae.common_resources.theme.BackgroundColor,
                        onButtonClickListener = { saveChanges() },
                    )
                    Button(
                        modifier = Modifier
                            .weight(1f, true)
                            .height(40.dp),
                        buttonText = resourceText(R.string.cancel_changes),
                        buttonBorderColor = com.calvodex.formulae.common_resources.theme.SecondaryAccentColor,
                        textColor = com.calvodex.formulae.common_resources.theme.AccentColor,
                        onButtonClickListener = { cancelChanges() },
                    )
                }
            }
        }
        // This bottom gap follows the checkbox or, when shown, the button row.
        Spacer(Modifier.height(18.dp))
    }
}

/** One favourite picker: the selected name, or the hint in the hint colour while none is chosen. */
@Composable
private fun PreferenceDropDown(
    selectedName: String?,
    hint: String,
    items: List<String>,
    onItemSelectedIndex: (Int) -> Unit,
) {
    // The text colour is chosen by whether selectedName is null, not by the shown text. For
    // example, a null name displays the hint in HintTextColor, while any non-null name uses
    // TitleTextColor. The border is drawn before the height is set, so it outlines the fixed 48 dp
    // box.
    DropDownItem(
        value = selectedName ?: hint,
        valueTextColor = if (selectedName != null)
            com.calvodex.formulae.common_resources.theme.TitleTextColor
        else
            com.calvodex.formulae.common_resources.theme.HintTextColor,
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = com.calvodex.formulae.common_resources.theme.BorderColor,
                shape = RoundedCornerShape(size = 4.dp),
            )
            .height(48.dp),
        items = items,
        onItemSelectedIndex = { onItemSelectedIndex(it) },
    )
    // This spacer follows every picker, the last one included, so the pickers sit 24 dp apart and
    // the checkbox starts 24 dp below the race picker.
    Spacer(Modifier.height(24.dp))
}
