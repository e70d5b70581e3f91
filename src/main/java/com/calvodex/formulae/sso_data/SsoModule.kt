/*
 * Builds the sign-in objects by hand. provideAuthRepository creates an Auth0 account from the
 * client id resource and the domain from Auth0DomainProvider, puts a CredentialsManager over
 * SharedPreferencesStorage, and hands all three to AuthRepositoryImpl. provideAccountRepository is
 * separate: it wires the account API service to the given URLs and HTTP client. Each call makes
 * new instances and nothing is cached, so callers should keep what they get back.
 */
package com.calvodex.formulae.sso_data

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.calvodex.formulae.R
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.repository.EnvironmentStore
import com.calvodex.formulae.sso_data.repository.AuthRepository2Impl
import com.calvodex.formulae.sso_data.repository.AuthRepositoryImpl
import com.calvodex.formulae.sso_data.service.SsoAccountApiService
import com.calvodex.formulae.sso_domain.repository.AuthRepository
import com.calvodex.formulae.sso_domain.repository.AuthRepository2

/**
 * Added (no factory for the account part existed): builds the sign-in SDK objects and the two
 * repositories for the composition root. The tenant domain follows the environment at build time.
 */
object SsoModule {
    fun provideAuthRepository(context: Context, environmentStore: EnvironmentStore): AuthRepository {
        // The same provider also goes to the repository, so both read the domain through one
        // environment store.
        val domainProvider = Auth0DomainProvider(context, environmentStore)
        val account = Auth0(context.getString(R.string.com_auth0_client_id), domainProvider.getAuth0Domain())
        // Credentials are kept in the app's SharedPreferences and handled by an authentication
        // client built on the same account.
        val storage = CredentialsManager(AuthenticationAPIClient(account), SharedPreferencesStorage(context))
        return AuthRepositoryImpl(account, domainProvider, storage)
    }

    fun provideAccountRepository(serviceUrls: ServiceUrls, httpClientProvider: HttpClientProvider): AuthRepository2 =
        AuthRepository2Impl(SsoAccountApiService(serviceUrls, httpClientProvider))
}
