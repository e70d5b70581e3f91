/*
 * Reference record pairing an id with a type and an sId string.
 */
package com.calvodex.formulae.cms_domain.entity

data class ReferenceEntity(
  val id: Long,
  val type: String,
  val sId: String
)
