package com.calvodex.formulae.main.screens.more.partners

import kotlinx.coroutines.flow.StateFlow

/** The screen's state as a flow, as PartnersScreen reads it (`viewModel.state()`). */
fun PartnersViewModel.state(): StateFlow<PartnersScreenState> = stateFlow
