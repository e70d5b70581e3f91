package com.calvodex.formulae.sso_data

import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_domain.repository.EnvironmentStore
import com.calvodex.formulae.common_domain.repository.TokenStore
import com.calvodex.formulae.sso_domain.usecase.SsoAccountUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Delete account: the account API of the stand-in (stubs/server) answers POST /sso/delete. */
@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    private val env = object : EnvironmentStore {
        override fun get() = Environment.Prod
        override fun setEnvironment(environment: Environment) {}
    }

    @Test
    fun deleteAccountPostsToTheAccountApi() = runBlocking {
        val tokens = object : TokenStore {
            override fun get() = "web.racing.platform.example"
            override fun setToken(token: String) {}
        }
        val repository = SsoModule.provideAccountRepository(ServiceUrls(env, tokens), HttpClientProvider())
        assertTrue(SsoAccountUseCase(repository).deleteAccount("any-id-token"))
    }
}
