/*
 * Raw session start parts kept as strings, which SessionBaseTimeMapper parses.
 */
package com.calvodex.formulae.sports_data.entity

data class SessionBaseTimeEntity(
    val date: String,
    val time: String,
    val offset: String
)
