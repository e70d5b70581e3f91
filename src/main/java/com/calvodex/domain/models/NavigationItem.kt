/*
 * A navigation entry whose optional subNavigationItems list holds more NavigationItem values, so
 * entries can form a tree; it implements java.io.Serializable.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class NavigationItem(
    val key: String,
    val title: String,
    val subtitle: String?,
    val isVisible: Boolean,
    val sortOrder: Int,
    val isHideInNavigationMenu: Boolean = false,
    val isHideInNavigationMenu2: Boolean = false,
    val splitSection: String?,
    val subNavigationItems: List<NavigationItem>?,
    val rover: RoverDomain?
): Serializable
