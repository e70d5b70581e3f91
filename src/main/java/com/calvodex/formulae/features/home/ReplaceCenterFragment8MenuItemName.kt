package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs

// Property reference used as a bundle key.
internal val ReplaceCenterFragment8MenuItemName = FragmentWithTabs::menuItemName
