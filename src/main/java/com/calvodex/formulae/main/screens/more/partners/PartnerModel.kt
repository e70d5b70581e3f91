/*
 * One partner tile: optional drawable or image URL, and its link.
 */
package com.calvodex.formulae.main.screens.more.partners

import androidx.annotation.DrawableRes

data class PartnerModel(
    @DrawableRes
    val resImg: Int? = null,
    val imgURL: String? = null,
    val partnerLink: String = "",
)
