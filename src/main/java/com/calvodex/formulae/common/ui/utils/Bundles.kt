package com.calvodex.formulae.common.ui.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

/** Builds a screen's arguments keyed by the names of the screen's argument properties. */
class IntentExtrasBuilder {
    private val bundle = Bundle()

    fun <T> put(property: KProperty1<*, T>, value: T): IntentExtrasBuilder {
        when (value) {
            null -> bundle.putString(property.name, null)
            is String -> bundle.putString(property.name, value)
            is Boolean -> bundle.putBoolean(property.name, value)
            is Int -> bundle.putInt(property.name, value)
            is Long -> bundle.putLong(property.name, value)
            is Parcelable -> bundle.putParcelable(property.name, value)
            is Serializable -> bundle.putSerializable(property.name, value)
            else -> throw IllegalArgumentException("Unsupported argument ${property.name}")
        }
        return this
    }

    fun <T> put(name: String, value: T): IntentExtrasBuilder {
        when (value) {
            null -> bundle.putString(name, null)
            is String -> bundle.putString(name, value)
            else -> throw IllegalArgumentException("Unsupported argument $name")
        }
        return this
    }

    fun build(): Bundle = bundle
}

/** Builds arguments with [IntentExtrasBuilder]; null when nothing was put. */
object BundleBuilder {
    fun build(block: IntentExtrasBuilder.() -> Unit): Bundle? =
        IntentExtrasBuilder().apply(block).build().takeUnless { it.isEmpty }
}

/** Reads an activity's intent extra stored under the property's name. */
class ExtraProperty<T>(private val defaultValue: T? = null) : ReadOnlyProperty<android.app.Activity, T> {
    /** [type] names the extra's class, as the callers give it. */
    @Suppress("UNUSED_PARAMETER")
    constructor(defaultValue: T?, type: KClass<T & Any>) : this(defaultValue)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: android.app.Activity, property: KProperty<*>): T =
        (thisRef.intent?.extras?.get(property.name) ?: defaultValue) as T
}

/**
 * Reads a fragment argument stored under the property's name; [defaultValue] when the fragment has no
 * such argument ([type] names the argument's class, as the callers give it).
 */
class ArgumentProperty<T>(private val defaultValue: T? = null) : ReadOnlyProperty<Fragment, T> {
    /** The class fixes T (so a null default doesn't make it Nothing). */
    constructor(defaultValue: T?, type: KClass<T & Any>) : this(defaultValue)

    /** A generic argument's raw class (such as List::class) with T given by the caller. */
    constructor(defaultValue: T?, type: KClass<*>, vararg unused: Unit) : this(defaultValue)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments?.get(property.name) ?: defaultValue) as T
}
