/*
 * Holds the partner list the grid renders; the state is typed as a ViewModelAction.
 */
package com.calvodex.formulae.main.screens.more.partners

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction

data class PartnersScreenState(val partnersList: List<PartnerModel>) : ViewModelAction
