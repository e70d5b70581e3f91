/*
 * Formats numbers with Kotlin's default toString, without locale or rounding.
 */
@file:JvmName("NumberFormatKt")

package com.calvodex.formulae.common_domain.utils

fun formatFloat(value: Float): String = value.toString()

fun formatInt(value: Int): String = value.toString()
