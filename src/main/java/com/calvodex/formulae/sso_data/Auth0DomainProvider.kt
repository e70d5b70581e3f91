/*
 * Looks up the Auth0 domain string resource for the current environment in EnvironmentStore,
 * reading it through the Context again on each call.
 */
package com.calvodex.formulae.sso_data

import android.content.Context
import com.calvodex.formulae.R
import com.calvodex.formulae.common_domain.repository.EnvironmentStore

class Auth0DomainProvider(
    private val context: Context,
    private val environmentRepo: EnvironmentStore,
) {
    // Environment order: dev, test, prod
    fun getAuth0Domain(): String = context.getString(
        when (environmentRepo.get().ordinal) {
            // The match is on the enum ordinal, so it depends on the enum's declaration order;
            // reordering the values would select another domain, and a fourth value throws
            // NoWhenBranchMatchedException.
            0 -> R.string.com_auth0_domain_dev
            1 -> R.string.com_auth0_domain_test
            2 -> R.string.com_auth0_domain_prod
            else -> throw NoWhenBranchMatchedException()
        }
    )
}
