/*
 * Reads and writes NamWidgetTag with Moshi's streaming API, in the same way as the reference
 * adapter. fromJson matches field names against an options table and records which of id and label
 * appeared in a bit mask. It then calls the cached reflected constructor, so absent fields take
 * their Kotlin defaults. toJson always writes both names.
 */
package com.pl.library.cms.nam.data.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NamWidgetMapper_NamWidgetTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NamWidgetMapper.NamWidgetTag>() {
    /**
     * Index 0 is "id", 1 is "label"; selectName gives -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Volatile so a constructor found on one thread is seen by others; a concurrent first call
     * just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NamWidgetMapper.NamWidgetTag>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NamWidgetMapper.NamWidgetTag)"

    override fun fromJson(reader: JsonReader): NamWidgetMapper.NamWidgetTag {
        // Starts as all ones, so every parameter uses its default unless cleared below.
        var mask0 = -1
        var id: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // NamWidgetTag.id
                    id = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; reading only "id" leaves mask0 at -2, so label stays at its
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // NamWidgetTag.label
                    label = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1; reading only "label" leaves mask0 at -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps unknown fields from breaking the
                    // loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built through the default-arguments constructor: each bit still set in mask0 applies that parameter's default.
        val localConstructor: Constructor<NamWidgetMapper.NamWidgetTag> =
            this.constructorRef
                ?: NamWidgetMapper.NamWidgetTag::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order: the two fields, the mask, then null
        // for the marker.
        return localConstructor.newInstance(
            id,
            label,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NamWidgetMapper.NamWidgetTag?) {
        // Null is rejected here rather than written, so nullable values need a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
