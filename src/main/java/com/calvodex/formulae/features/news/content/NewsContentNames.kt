package com.calvodex.formulae.features.news.content

import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.ui.di.OlderAppComponent

/** The older component, under the name the news screens call it. */
val FormEApplication.component: OlderAppComponent get() = appComponent
