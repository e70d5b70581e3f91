/*
 * A Retrofit interface with one suspending GET for the default settings, returned wrapped in
 * ApiResult.
 */
package com.torsano.s0

import com.torsano.remote.dtos.SettingsDto
import com.torsano.result.ApiResult
import retrofit2.http.GET

interface SettingsAuthorizedApiService {

    @GET("/api/app/settings/settings/default")
    suspend fun getDefaultSettings(): ApiResult<SettingsDto>
}
