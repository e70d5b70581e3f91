/*
 * Returns the value, or the given default when the value is null.
 */
@file:JvmName("StringExtensionsKt")

package com.calvodex.formulae.common_domain.extensions

fun orDefault(defaultValue: String, value: String?): String {
    return value?.toString() ?: defaultValue
}

/**
 * Without this rename both functions would compile to orDefault(String, String) on the JVM.
 */
@JvmName("orDefaultReceiver")
fun String?.orDefault(defaultValue: String): String = orDefault(defaultValue, this)
