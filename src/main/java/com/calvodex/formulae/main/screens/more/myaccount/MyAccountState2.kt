/*
 * Immutable snapshot of the My Account screen: login and loading flags, preference data, an
 * optional error, dialog, consent and change-options flags. As a ViewModelAction it goes wherever
 * that type is expected.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.sso.model.AccountPreferencesData

 data class MyAccountState2(
    val isLoggedIn: Boolean,
    val data: AccountPreferencesData,
    val isLoading: Boolean,
    val error: ErrorType?,
    val openDialog: Boolean,
    val isConsentMarketingCheck: Boolean,
    val showChangeOptions: Boolean
) : ViewModelAction {

    /**
     * The printed label reads MyAccountState rather than the class name. Equality and hashing
     * still cover all seven fields.
     */
    override fun toString(): String =
        "MyAccountState(isLoggedIn=$isLoggedIn, data=$data, isLoading=$isLoading, error=$error, " +
            "openDialog=$openDialog, isConsentMarketingCheck=$isConsentMarketingCheck, " +
            "showChangeOptions=$showChangeOptions)"
}
