@file:JvmName("NumberFormatKt")

package com.calvodex.formulae.common_domain.utils

fun formatFloat(f: Float): String = f.toString()

fun formatInt(i: Int): String = i.toString()
