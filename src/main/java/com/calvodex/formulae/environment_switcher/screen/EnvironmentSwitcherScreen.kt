/*
 * Shows a dropdown of environments above an apply button, backed by a view model that Hilt
 * provides. The screen collects the model's state, casts it to the second state type and hands it
 * to a stateless content composable. It also passes the parent activity as the context and the
 * model's action setter. A forward toolbar event sends a dismiss action, and the screen answers
 * the effect that follows by popping the main back stack. The apply button sends the current
 * selection together with the context.
 */
package com.calvodex.formulae.environment_switcher.screen

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceTextButton
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.inputs.ErrorState
import com.calvodex.formulae.common.base.inputs.dropdown.DropdownInput
import com.calvodex.formulae.common.base.inputs.dropdown.DropDownMenuData
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.environment_switcher.component.EnvironmentMenu

@Composable
fun EnvironmentSwitcherScreen(modifier: Modifier = Modifier, model: EnvironmentSwitcherViewModel = hiltViewModel()) {
    val state by model.stateFlow.collectAsState()
    val navController = LocalMainNavController.current
    val toolbarController = LocalToolbarController.current
    val context = LocalParentActivity.current
    // Reassigned on each recomposition of this screen; only forward events dismiss, and back
    // events are ignored here.
    toolbarController.onNavigate = {
        when (it) {
            NavigationEvent.ForwardEvent -> model.setAction(EnvironmentSwitcherAction.DismissAction)
            NavigationEvent.BackEvent -> {}
        }
    }
    // The initial-state effect, which the view model emits for a dismiss, is the only one that
    // closes the screen; other effects are ignored.
    HandleEffects(model.effects) {
        if (it == EnvironmentSwitcherScreenState.InitialState.instance) {
            navController.popBackStack()
        }
    }

    // The cast matches the view model's declared state type; any other state object would throw
    // here.
    EnvironmentSwitcherContent(modifier, state as EnvironmentSwitcherScreenState2, context, model::setAction)
}

@Composable
fun EnvironmentSwitcherContent(modifier: Modifier = Modifier,
                               state: EnvironmentSwitcherScreenState2,
                               context: Context,
                               onAction: (action: EnvironmentSwitcherAction) -> Unit) {

    Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colors.background) {

        val inputData = state.environmentInputData

        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.height(16.dp))
            // Each environment's value serves as both the label and the id of its dropdown entry.
            val items = inputData.menuItems.map {
                DropdownInput(itemLabel = it.value,
                    itemId = it.value,
                    validationError = ErrorState.DropdownItemKind,
                    required = false)
            }
            // Uses the enum ordinal, falling back to 0 while nothing is selected; selecting the
            // third environment gives 2.
            val menuData = DropDownMenuData(selectedItemId = inputData.selectedItem?.ordinal ?: 0, items = items, isLoading = inputData.isLoading)
            // The clicked position goes to the view model as the new selection index.
            EnvironmentMenu(menuData, onMenuItemClick = { onAction(EnvironmentSwitcherAction.UpdateSelectedEnvironment(it)) })
            Spacer(modifier = Modifier.height(32.dp))
            // Stays disabled until the view model's init clears the loading flag.
            AppResourceTextButton(text = ofResource(R.string.change_environment_cta),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp), enabled = !inputData.isLoading) {
                onAction(EnvironmentSwitcherAction.Apply(context))
            }
        }

    }

}
