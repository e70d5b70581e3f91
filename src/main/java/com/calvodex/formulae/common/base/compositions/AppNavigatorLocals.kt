package com.calvodex.formulae.common.base.compositions

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext
import com.calvodex.formulae.common.base.navigation.AppNavigator

/** The in-app navigator under the name some screens read it by. */
internal val LocalAppNavigator: ProvidableCompositionLocal<AppNavigator> get() = LocalFeatureNavigator

/** The screen's context (previews read it under this name). */
val LocalScreenContext: ProvidableCompositionLocal<Context> get() = LocalContext
