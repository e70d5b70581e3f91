package com.calvodex.formulae.features.race

import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.ui.di.OlderAppComponent

/** The older component, under the getter name the race screens call. */
fun FormEApplication.getAppComponent(): OlderAppComponent = appComponent
