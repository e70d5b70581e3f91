/*
 * Mutable link record tying a promo URL and its link text to a parentId.
 */
package com.calvodex.formulae.cms_domain.entity

data class LinkEntity(
  var parentId: Long,
  var promoUrl: String,
  var linkText: String,
  var external: Boolean
)
