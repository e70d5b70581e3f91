/*
 * Exposes FragmentWithTabs's menuItemName property as an internal reference for the home feature.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs

internal val CenterMenuItemNameProperty = FragmentWithTabs::menuItemName
