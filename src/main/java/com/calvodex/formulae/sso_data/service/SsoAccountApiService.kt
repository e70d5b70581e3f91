/*
 * Sends two authenticated requests to the SSO account service: one deletes the account and one
 * sets the app-metadata profile-complete flag. Each call picks a client from the provider and
 * reads the current environment to choose the host. It posts with the access token as a bearer
 * header and reduces the outcome to a Boolean. The result is true only for a success status; any
 * other status, or any thrown error, gives false, and errors are logged rather than rethrown.
 */
package com.calvodex.formulae.sso_data.service

import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.sso_data.response.AppMetadataBodyDto
import com.calvodex.formulae.sso_data.response.AppMetadataDto
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import timber.log.Timber

class SsoAccountApiService(
    private val environment: ServiceUrls,
    private val httpClientProvider: HttpClientProvider
) {
    suspend fun deleteAccount(accessToken: String): Boolean = try {
        val client = httpClientProvider.selectClient(requestDomain = false)

        // The environment is read on every call, so a switch in the repo applies to the next
        // request. The when has no else branch, so it must cover every Environment value, and a
        // new value needs a URL here and in updateAppMetadataAccount.
        val url = when (environment.environmentRepo.get()) {
            Environment.Dev -> "https://account.formula-e.dev.pulselive.com/sso/delete"
            Environment.Test -> "https://account.formula-e.test.pulselive.com/sso/delete"
            Environment.Prod -> "https://account.formula-e.pulselive.com/sso/delete"
        }
        client.post(url) {
            // isSuccess accepts only 2xx statuses, so 204 gives true while 401 or 500 gives false.
            bearerAuth(accessToken)
        }.status.isSuccess()
    } catch (errors: Throwable) {
        Timber.e(errors)
        false
    }


    suspend fun updateAppMetadataAccount(accessToken: String, newProfileValue: Boolean): Boolean = try {
        val client = httpClientProvider.selectClient(requestDomain = false)

        val url = when (environment.environmentRepo.get()) {
            Environment.Dev -> "https://account.formula-e.dev.pulselive.com/sso/metadata-update"
            Environment.Test -> "https://account.formula-e.test.pulselive.com/sso/metadata-update"
            Environment.Prod -> "https://account.formula-e.pulselive.com/sso/metadata-update"
        }
        client.post(url) {
            bearerAuth(accessToken)
            contentType(ContentType.Application.Json)
            // The flag sits two levels deep, inside AppMetadataBodyDto wrapped in AppMetadataDto,
            // and is sent as JSON.
            setBody(
                AppMetadataDto(
                    appMetadataBodyDto = AppMetadataBodyDto(
                        isProfileComplete = newProfileValue
                    )
                )
            )
        }.status.isSuccess()
    } catch (errors: Throwable) {
        Timber.e(errors)
        false
    }
}
