/*
 * Reads and writes NamWidgetReference with Moshi's streaming API. fromJson walks the object's
 * fields, matching each name against a fixed options table, and keeps the two strings. It notes in
 * a bit mask which fields were present, then builds the instance through a reflected constructor
 * that is cached after first use. toJson writes both names, passing each value through the
 * nullable string adapter.
 */
package com.pl.library.cms.nam.data.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NamWidgetMapper_NamWidgetReferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NamWidgetMapper.NamWidgetReference>() {
    /**
     * selectName returns the index in this table: 0 for "reference", 1 for "type", -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reference", "type")

    /**
     * One nullable String adapter is shared by both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reference")

    @Volatile
    private var constructorRef: Constructor<NamWidgetMapper.NamWidgetReference>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NamWidgetMapper.NamWidgetReference)"

    override fun fromJson(reader: JsonReader): NamWidgetMapper.NamWidgetReference {
        // All bits start set, meaning every parameter takes its default until its field is read.
        var mask0 = -1
        var reference: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // NamWidgetReference.reference
                    reference = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; if only "reference" is read, mask0 ends as -2, so type keeps
                    // its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // NamWidgetReference.type
                    type = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1; with both fields read mask0 becomes -4 and no defaults apply.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both consumed so the reader stays aligned on the
                    // next field.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built through the default-arguments constructor: each bit still set in mask0 applies that parameter's default.
        val localConstructor: Constructor<NamWidgetMapper.NamWidgetReference> =
            this.constructorRef
                ?: NamWidgetMapper.NamWidgetReference::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that sets this constructor apart from the
        // ordinary one.
        return localConstructor.newInstance(
            reference,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NamWidgetMapper.NamWidgetReference?) {
        // This adapter does not accept null, so a null value has to be handled by a nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
