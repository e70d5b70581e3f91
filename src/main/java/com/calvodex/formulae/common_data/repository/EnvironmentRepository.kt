/*
 * Persists the selected Environment's value string under one Settings key, which ServiceUrls reads
 * back through EnvironmentStore for each environment-dependent URL.
 */
package com.calvodex.formulae.common_data.repository

import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_domain.repository.EnvironmentStore
import com.russhwolf.settings.Settings

class EnvironmentRepository(
  private val settings: Settings,
) : EnvironmentStore {

  override fun setEnvironment(environment: Environment) {
    settings.putString("environment_value", environment.value)
  }

  override fun get(): Environment {
    val value = settings.getString("environment_value", "prod")
    // A stored string matching no Environment falls back to Prod.
    return Environment.values().firstOrNull{ it.value == value } ?: Environment.Prod
  }

  companion object
}
