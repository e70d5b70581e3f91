/*
 * Keeps one host string under a single Settings key, which setToken overwrites. get returns the
 * stored host or a default, and ServiceUrls.webHost appends ".example" to it.
 */
package com.calvodex.formulae.common_data.repository

import com.calvodex.formulae.common_domain.repository.TokenStore
import com.russhwolf.settings.Settings

// Stores the web host used for the production environment
class TemporaryProdUrlRepository(
  private val settings: Settings,
) : TokenStore {

  override fun setToken(newDomain: String) {
    settings.putString("temp_prod_url", newDomain)
  }

  override fun get(): String {
    return settings.getString("temp_prod_url", "web.racing.platform")
  }
}
