/*
 * Fills an extras builder with two true flags, the RACE_PAST item name, the number 2, and the
 * navigation items and translations the home view model holds at the moment invoke runs.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder

internal class ReplaceCenterFragment4(private val activity: HomeActivity) : (IntentExtrasBuilder) -> Unit {

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.put(ReplaceCenterFragment41, true)
        bundle.put(ReplaceCenterFragment42, true)
        bundle.put(ReplaceCenterFragment43, HomeMenuItem.RACE_PAST.name)
        bundle.put(ReplaceCenterFragment44, 2)
        bundle.put(ReplaceCenterFragment45, activity.viewModel.navigationItems.value)
        bundle.put(ReplaceCenterFragment46, activity.viewModel.translations.value)
    }
}
