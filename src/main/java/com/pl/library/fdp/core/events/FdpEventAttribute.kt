/*
 * Wraps an event attribute value in one of three typed cases, so tracker attribute maps can mix
 * strings, longs and booleans.
 */
package com.pl.library.fdp.core.events

public sealed class FdpEventAttribute<T : Any> {

    public abstract val attrValue: T

    public data class StringAttr(override val attrValue: String) : FdpEventAttribute<String>()

    public data class LongAttr(override val attrValue: Long) : FdpEventAttribute<Long>()

    public data class BooleanAttr(override val attrValue: Boolean) : FdpEventAttribute<Boolean>()
}
