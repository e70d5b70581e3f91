package com.calvodex.formulae.common.fdp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.interstitial.FdpWidgetInterstitialManager

@Composable
fun FdpInterstitialWrapper(
    fdpWidgetData: FdpWidgetResult,
    lifecycleOwner: LifecycleOwner
) {
    // The key is built from the data's hash, so the interstitial restarts only for a result with a
    // different hash code, not on every recomposition.
    // The interstitial starts from an activity: inside a navigation host the given owner is the back-stack entry.
    val host = LocalContext.current as? LifecycleOwner ?: lifecycleOwner
    LaunchedEffect(key1 = "${fdpWidgetData.hashCode()}_interstitial") {
        FdpWidgetInterstitialManager.startWithDelaySupport(
            result = fdpWidgetData,
            lifecycleOwner = host
        )
    }
}
