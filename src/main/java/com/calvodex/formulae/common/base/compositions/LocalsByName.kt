package com.calvodex.formulae.common.base.compositions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder

/** The navigators of [LocalFeatureNavigator] and [LocalIntentNavigator] under the names the home screen reads. */
internal object NavigatorLocals {
    val featureNavigator: AppNavigator
        @Composable get() = LocalFeatureNavigator.current

    val intentNavigator: ModalNavigator
        @Composable get() = LocalIntentNavigator.current
}

/** The activity of [LocalParentActivity]. */
object ParentActivityLocal {
    val parentActivity: ComponentActivity
        @Composable get() = LocalParentActivity.current
}

/** The toolbar callbacks of [LocalToolbarController]. */
object ToolbarControllerLocal {
    val toolbarController: NavigationCallbackHolder
        @Composable get() = LocalToolbarController.current
}
