/*
 * Builds the first step of account creation as a Compose screen. CreateAccountScreen collects the
 * view model's state, reacts to its one-off effects and hands the state to CreateAccountContent,
 * which lays out name fields, date of birth, country, two opt-in checkboxes and a button. Data
 * flows one way: each field reads from state.data, and every edit goes back as a ScreenEvent
 * through the single action callback, so the view model owns all values and validation results.
 * Validation shows through colour and text: an ErrorState of kind DropdownItemKind draws grey and
 * prints nothing, while any other state turns the field red and prints its message. The date
 * picker dialog follows the isDatePickerVisible flag in state, and consent texts carry tappable
 * links handed to WebViewLauncher.
 */
package com.calvodex.formulae.sso.screen

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.widget.Button
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.inputs.ErrorState
import com.calvodex.formulae.common.extensions.argbFromColor
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sso.items.SingleSelectDropdown
import com.calvodex.formulae.sso.navigation.SsoDestination
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher

import java.util.Calendar

/**
 * Entry point wired to a Hilt view model. onClose is called only when the view model emits
 * NoDataEvent. The only navigation done here is forward to FollowingTeamDestination after an
 * OnGoNext effect.
 */
@Composable
internal fun CreateAccountScreen(
    viewModel: CreateAccountViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    // collectAsState recomposes the whole content each time the view model publishes a new state.
    val screenState by viewModel.stateFlow.collectAsState()
    val navigator = LocalFeatureNavigator.current
    val analytics = LocalAnalytics.current

    // Passing false disables this handler, so a back press is not intercepted here and goes on to
    // the next handler in line.
    BackHandler(false, onBack = {})

    // A null effect is ignored. For OnGoNext, the SSO login is tracked with the event's token id
    // and provider name before navigating away.
    HandleEffects(viewModel.effects) { event ->
        when (event) {
            WelcomeEvent.NoDataEvent -> onClose.invoke()
            null -> Unit
            is WelcomeEvent.OnGoNext -> {
                analytics.trackSsoLogin(event.userSSOTokenId, event.ssoProviderName)
                navigator.navigate(SsoDestination.FollowingTeamDestination, false)
            }
        }
    }
    HandleScreenTracking {
        analytics.trackScreen(AnalyticsEvent2.EventCode32)
    }
    // Passing viewModel::setAction keeps the content free of the view model, so
    // CreateAccountContent renders from any state and action pair.
    CreateAccountContent(screenState, viewModel::setAction)

}

/**
 * Stateless layout: everything shown comes from state.data, and each user input becomes one
 * ScreenEvent passed to action.
 */
@Composable
fun CreateAccountContent(
    state: CreateAccountScreenState,
    action: (ScreenEvent) -> Unit
) {
    // Scaffold's paddingValues are applied to the Box so the content is laid out inside the space
    // the scaffold leaves.
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(AppColors.White)
        ) {
            Column(
                modifier = Modifier.padding(16.dp, 24.dp),
            ) {
                // The step label is uppercased with the current locale list, so the casing rules
                // of the user's locale apply to the translated string.
                Text(
                    text = stringResource(R.string.step_1_of_2).toUpperCase(LocaleList.current),
                    fontSize = 14.sp,
                    color = AppColors.Blue,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamilies.FeSansMidi,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(lineHeight = 20.sp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.create_an_account),
                    fontSize = 24.sp,
                    color = AppColors.DarkBlue,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(lineHeight = 32.sp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // First name is capped at 40 characters and last name at 80. The cap is applied
                // inside NameTextField after filtering, so the view model only receives text that
                // is already trimmed.
                NameTextField(
                    label = stringResource(R.string.first_name),
                    inputState = state.data.firstName.inputValidationError,
                    value = state.data.firstName.info,
                    maxLength = 40,
                    onValueChange = { action(ScreenEvent.UpdateFirstName(it)) }
                )
                // With no error, the message composes nothing and takes no space, so the following
                // spacer alone keeps the 24 dp gap.
                ErrorMessage(state.data.firstName.inputValidationError)
                Spacer(modifier = Modifier.height(24.dp))
                NameTextField(
                    label = stringResource(R.string.last_name),
                    inputState = state.data.lastName.inputValidationError,
                    value = state.data.lastName.info,
                    maxLength = 80,
                    onValueChange = { action(ScreenEvent.UpdateLastName(it)) }
                )
                ErrorMessage(state.data.lastName.inputValidationError)
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.date_of_birth),
                    fontSize = 12.sp,
                    color = AppColors.DarkBlue,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(lineHeight = 32.sp)
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Tapping anywhere on the three date boxes sends ScreenEvent.SubmitClicked. The
                // boxes only display values, and the picker appears only once the state has
                // isDatePickerVisible set.
                DateOfBirthFields(
                    Modifier.fillMaxWidth(),
                    state,
                    { action(ScreenEvent.SubmitClicked) }
                )
                Spacer(modifier = Modifier.height(24.dp))
                // With no country selected, the placeholder is shown in AppColors.Grey instead of a
                // country name.
                val country = state.data.countrySelected?.name
                    ?: stringResource(R.string.your_location)
                // Dropdown entries are the names of state.data.countries in the same order, so a
                // tapped index maps straight back to that list. The list must not change between
                // showing the menu and the tap. The border is grey while countrySelectedValidation
                // is DropdownItemKind and red for any other state.
                SingleSelectDropdown(
                    country,
                    if (state.data.countrySelected != null) AppColors.DarkBlue else AppColors.Grey,
                    Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            if (state.data.countrySelectedValidation is ErrorState.DropdownItemKind) AppColors.Grey else AppColors.Red,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .height(48.dp),
                    state.data.countries.map { it.name },
                    itemSelected = { index -> action.invoke(ScreenEvent.UpdateCountrySelected(state.data.countries[index])) })
                ErrorMessage(state.data.countrySelectedValidation)
                Spacer(modifier = Modifier.height(24.dp))
                // Labels and links come from comma-separated string resources and are paired by
                // position, so both resources must list their entries in the same order. The
                // newsletter box shows its error only through the checkbox colour, because no
                // ErrorMessage follows it, unlike terms and conditions.
                OptInCheckbox(
                    message = stringResource(R.string.marketing_opt_in_message),
                    labels = stringResource(R.string.marketing_opt_in_hyperlink_labels).split(","),
                    links = stringResource(R.string.marketing_opt_in_links).split(","),
                    state.data.newsLetterSelected.inputValidationError,
                    state.data.newsLetterSelected.selected
                ) { checked -> action.invoke(ScreenEvent.UpdateNewsLetterSelected(checked)) }
                Spacer(modifier = Modifier.height(16.dp))
                OptInCheckbox(
                    message = stringResource(R.string.t_and_c_message),
                    labels = stringResource(R.string.t_and_c_hyperlink_labels)
                        .split(","),
                    links = stringResource(R.string.t_and_c_links)
                        .split(","),
                    state.data.termsAndConditionsSelected.inputValidationError,
                    state.data.termsAndConditionsSelected.selected
                ) { checked -> action.invoke(ScreenEvent.UpdateTermsAndConditionsSelected(checked)) }
                ErrorMessage(state.data.termsAndConditionsSelected.inputValidationError)
                // Inside a Column, weight(1f) makes this spacer fill the remaining height, which
                // pushes the button to the bottom of the screen.
                Spacer(Modifier.weight(1.0f).height(24.dp))
                AppResourceButtonWithIcon(
                    text = R.string.create_account.ofResource(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    contentColor = AppColors.White,
                    backgroundColor = AppColors.Blue,
                    onClick = { action(ScreenEvent.BackClicked) }
                )
            }
            // Composed on every pass next to the column. It draws nothing itself and only shows a
            // platform dialog when the state asks for one.
            ShowDatePicker(state) { action(it) }
        }
    }
}

/**
 * Text and arrow split the row width 6 to 4, so the text gets 60 percent and the arrow icon 40
 * percent. The icon has no content description, which leaves the text as the only spoken label.
 */
@Composable
fun DropdownText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(6.0f, fill = true),
            color = color,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = null,
            modifier = Modifier.weight(4.0f, fill = true)
        )
    }
}

/**
 * The checkbox's unchecked colour carries the error: grey for DropdownItemKind and red otherwise,
 * while the checked colour is always blue. The row holds no state, so the box changes only when
 * the caller passes a new checked value after onCheckedChange.
 */
@Composable
internal fun OptInCheckbox(
    message: String,
    labels: List<String>,
    links: List<String>,
    inputState: ErrorState,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checked, onCheckedChange = { onCheckedChange(it) }, colors = CheckboxDefaults.colors(
                checkedColor = AppColors.Blue,
                uncheckedColor = if (inputState is ErrorState.DropdownItemKind) AppColors.Grey else AppColors.Red,
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        LinkedText(
            text = message,
            labels = labels,
            links = links,
        )

    }
}


/**
 * Single-line name input that filters and caps the text before reporting it, and moves focus to
 * the next field when Done is pressed.
 */
@Composable
internal fun NameTextField(
    label: String,
    inputState: ErrorState,
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // This local state shadows the value parameter and is seeded from it only on first
    // composition. After that the field shows its own edited TextFieldValue, which keeps the
    // cursor and selection, and later changes to the parameter do not reach it.
    val value = remember {
        mutableStateOf(TextFieldValue(text = value))
    }
    val regex = remember {
        // The pattern is tested against one character at a time, so it works as a per-character
        // whitelist of ASCII letters and whitespace. For example, typing "Anne-Marie 2" leaves
        // "AnneMarie " (the hyphen and digit are dropped and the trailing space is kept), and
        // accented letters are dropped too.
        Regex(pattern = "[a-zA-Z\\s]*")
    }
    TextField(
        value = value.value,
        onValueChange = {
            // keep only letters and whitespace, capped at the field's maximum length
            val text = it.text.filter { char -> regex.matches(char.toString()) }.take(maxLength)
            value.value = it.copy(text = text)
            onValueChange(text)
        },
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        textStyle = MaterialTheme.typography.h6,
        colors = TextFieldDefaults.textFieldColors(
            textColor = AppColors.DarkBlue,
            backgroundColor = AppColors.White,
            focusedIndicatorColor = if(inputState is ErrorState.DropdownItemKind) AppColors.Grey else AppColors.Red,
            unfocusedIndicatorColor = if(inputState is ErrorState.DropdownItemKind) AppColors.Grey else AppColors.Red,
        ),
        label = {
            Text(
                text = label,
                color = if (inputState is ErrorState.DropdownItemKind) AppColors.Grey else AppColors.Red
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.moveFocus(FocusDirection.Down)
        }),
        singleLine = true
    )
}

@Composable
internal fun ShowDatePicker(state: CreateAccountScreenState, action: (ScreenEvent) -> Unit) {
    val context = LocalContext.current
    // Calendar.getInstance returns the current moment in the default time zone and locale, and it
    // is created anew on every recomposition.
    val calendar = Calendar.getInstance()
    // The picker opens requiredMinAge years before today on the same day and month. Calendar.MONTH is
    // 0-based, which is the form DatePickerDialog expects.
    calendar.add(Calendar.YEAR, -state.data.dateOfBirth.requiredMinAge)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)

    // The date-set listener and the dismiss listener both report through
    // ScreenEvent.UpdateDateOfBirth with the same state snapshot, so the view model learns of
    // either outcome through one event type.
    val mDatePickerDialog = DatePickerDialog(
        context, DateOfBirthPickerListener({ action(ScreenEvent.UpdateDateOfBirth(it)) }, state),
        year, month, day
    ).also {
        it.setOnDismissListener(DateOfBirthDismissListener({ action(ScreenEvent.UpdateDateOfBirth(it)) }, state))
    }
    // The dialog is built on every recomposition but shown only when isDatePickerVisible is set. While
    // that flag stays set, each recomposition shows the dialog again.
    if (state.data.dateOfBirth.isDatePickerVisible)
        mDatePickerDialog.also {
            // The upper bound is the shifted calendar, not the current date. With requiredMinAge 18, no
            // date later than the same day 18 years ago can be picked.
            it.datePicker.maxDate = calendar.time.time
            // show() comes before getButton because an AlertDialog creates its buttons only when
            // shown. Called earlier, getButton returns null and the Button declarations below
            // would fail.
            it.show()
            val positiveButton: Button =
                (it.getButton(AlertDialog.BUTTON_POSITIVE))
            // setTextColor takes an int colour, so the Compose colour is converted with
            // argbFromColor first.
            positiveButton.setTextColor(AppColors.DarkBlue.argbFromColor())
            val negativeButton: Button =
                (it.getButton(AlertDialog.BUTTON_NEGATIVE))
            negativeButton.setTextColor(AppColors.DarkBlue.argbFromColor())
            // Runs after show() so the picker's views exist. If the picker has no touchable views,
            // nothing is clicked.
            it.datePicker.touchables?.firstOrNull()?.performClick()
        }
}

/**
 * Three equal boxes for day, month and year, each with weight 1 and 8 dp gaps between them. A null
 * part shows its placeholder in grey, and a single validation state colours all three borders.
 * Values print as plain numbers: a day of 5 shows as "5" with no padding, and the month shows
 * exactly the number stored in state.
 */
@Composable
internal fun DateOfBirthFields(
    modifier: Modifier,
    screenState: CreateAccountScreenState,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.clickable { onClick() },
    ) {
        DropdownText(
            text = screenState.data.dateOfBirth.day?.toString()
                ?: stringResource(R.string.day_placeholder),
            color = if (screenState.data.dateOfBirth.day != null) AppColors.DarkBlue else AppColors.Grey,
            modifier = Modifier
                .weight(1.0f, fill = true)
                .border(
                    1.dp,
                    if (screenState.data.dateOfBirth.inputValidationError is ErrorState.DropdownItemKind) AppColors.Grey else AppColors.Red,
                    shape = RoundedCornerShape(4.dp)
                )
                .height(48.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        DropdownText(
            text = screenState.data.dateOfBirth.month?.toString()
                ?: stringResource(R.string.month_placeholder),
            color = if (screenState.data.dateOfBirth.month != null) AppColors.DarkBlue else AppColors.Grey,
            modifier = Modifier
                .weight(1.0f, fill = true)
                .border(
                    1.dp,
                    if (screenState.data.dateOfBirth.inputValidationError is ErrorState.DropdownItemKind) AppColors.Grey else AppColors.Red,
                    shape = RoundedCornerShape(4.dp)
                )
                .height(48.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        DropdownText(
            text = screenState.data.dateOfBirth.year?.toString()
                ?: stringResource(R.string.year_placeholder),
            color = if (screenState.data.dateOfBirth.year != null) AppColors.DarkBlue else AppColors.Grey,
            modifier = Modifier
                .weight(1.0f, fill = true)
                .border(
                    1.dp,
                    if (screenState.data.dateOfBirth.inputValidationError is ErrorState.DropdownItemKind) AppColors.Grey else AppColors.Red,
                    shape = RoundedCornerShape(4.dp)
                )
                .height(48.dp)
        )
    }
    // The error is placed below the row rather than inside it, so tapping the message does not
    // trigger onClick.
    ErrorMessage(screenState.data.dateOfBirth.inputValidationError)
}

/**
 * Prints the message of a failing ErrorState in 12 sp red text under its field.
 */
@Composable
private fun ErrorMessage(inputState: ErrorState) {
    // DropdownItemKind renders no text here, although elsewhere the same state switches borders
    // and labels to AppColors.Grey. Every other state renders its error text.
    when (inputState) {
        is ErrorState.DropdownItemKind -> {}
        else -> Text(
            text = (inputState as ErrorState.Error).message.content(),
            fontSize = 12.sp,
            color = AppColors.Red,
        )
    }
}

/**
 * Draws the whole text in the base style, then restyles each label as a link and tags it with its
 * URL. Each label is found with indexOf, so only its first occurrence becomes a link. links must
 * have at least as many entries as labels, because label i takes links[i].
 */
@Composable
private fun LinkedText(
    modifier: Modifier = Modifier,
    text: String,
    labels: List<String>,
    links: List<String>,
    linkColor: Color = AppColors.Blue,
    linkFontWeight: FontWeight = FontWeight.Medium,
    fontSize: TextUnit = 14.sp,
    fontFamily: FontFamily = FontFamilies.FeSansMini,
    textColor: Color = AppColors.Primary,
    textFontWeight: FontWeight = FontWeight.Normal
) {
    val webViewLauncher = LocalWebViewNavigator.current
    val annotatedText = buildAnnotatedString {
        append(text)
        // The base span covers the whole text. The link spans added afterwards overlap it and,
        // being later, take over colour and weight, while keeping the base font family because
        // they set none.
        addStyle(
            SpanStyle(
                color = textColor,
                fontSize = fontSize,
                fontWeight = textFontWeight,
                fontFamily = fontFamily
            ), 0, text.length
        )
        labels.forEachIndexed { index, label ->
            val startIndex = text.indexOf(label)
            val endIndex = startIndex + label.length
            addStyle(
                SpanStyle(
                    color = linkColor,
                    fontSize = fontSize,
                    fontWeight = linkFontWeight,
                ), startIndex, endIndex
            )
            addStringAnnotation(
                tag = "url",
                annotation = links[index],
                start = startIndex,
                end = endIndex
            )
        }
    }
    // A tap reports a character offset. Querying annotations from that offset to itself returns
    // the url tags whose range covers it, and the first one is opened. Taps on plain text find no
    // tag and do nothing.
    ClickableText(
        text = annotatedText,
        onClick = { offset ->
            annotatedText.getStringAnnotations(tag = "url", start = offset, end = offset)
                .firstOrNull()?.let {
                    WebViewLauncher.openUrlWithFallback(webViewLauncher, it.item)
                }
        },
    )
}
