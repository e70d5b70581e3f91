/*
 * Dropdown input state; the defaults describe an empty menu that is still loading, with nothing
 * selected.
 */
package com.calvodex.formulae.environment_switcher.screen

import com.calvodex.formulae.common_domain.entity.Environment

data class EnvironmentInputData(val menuItems: List<Environment> = emptyList(),
                                val selectedItem: Environment? = null,
                                val isLoading: Boolean = true)
