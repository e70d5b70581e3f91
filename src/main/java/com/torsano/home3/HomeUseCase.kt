/*
 * Exposes the authorized API holder that the home flow builder uses for its requests.
 */
package com.torsano.home3

import com.torsano.api.AuthorizedApiHolder

class HomeUseCase(val homeRepo: AuthorizedApiHolder)
