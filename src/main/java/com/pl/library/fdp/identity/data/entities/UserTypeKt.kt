/*
 * Holds the serialized UserType strings, and JvmName fixes the facade class name Java sees.
 */
@file:JvmName("UserTypeKt")

package com.pl.library.fdp.identity.data.entities

internal const val TYPE_ANONYMOUS = "ANONYMOUS"
internal const val TYPE_REGISTERED = "REGISTERED"
