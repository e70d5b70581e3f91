package com.calvodex.formulae.features.race.results

import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.ui.di.OlderAppComponent

/** The older component, under the name the results screen calls it. */
val FormEApplication.injector: OlderAppComponent get() = appComponent
