/*
 * Wraps an AuthorizedApiService; only code in this module can construct it.
 */
package com.torsano.api

import com.torsano.api2.AuthorizedApiService

class AuthorizedApiHolder internal constructor(val authorizedApiService: AuthorizedApiService)
