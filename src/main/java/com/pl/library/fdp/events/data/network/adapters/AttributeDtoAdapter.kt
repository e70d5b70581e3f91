/*
 * Moshi adapter that reads a JSON scalar into an AttributeDto holding its text and a type tag, and
 * writes it back as a native boolean, number or string.
 */
package com.pl.library.fdp.events.data.network.adapters

import com.pl.library.fdp.events.data.entities.AttributeType
import com.pl.library.fdp.events.data.network.dtos.AttributeDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class AttributeDtoAdapter : JsonAdapter<AttributeDto>() {
    // Tries boolean, then long, then string; each type is probed on a peeked reader first.
    override fun fromJson(reader: JsonReader): AttributeDto? {
        return try {
            reader.peekJson().nextBoolean()
            AttributeDto(value = reader.nextBoolean().toString(), type = AttributeType.BOOLEAN)
        } catch (e: JsonDataException) {
            try {
                // Without this check, nextLong would also accept a quoted numeric string such as
                // "42" and tag it LONG.
                if (reader.peek() != JsonReader.Token.NUMBER) throw JsonDataException("Expected a number")
                // Fractional or out-of-range numbers, such as 1.5, fail here and reach nextString,
                // which yields STRING "1.5".
                reader.peekJson().nextLong()
                AttributeDto(value = reader.nextLong().toString(), type = AttributeType.LONG)
            } catch (e: JsonDataException) {
                try {
                    reader.peekJson().nextString()
                    AttributeDto(value = reader.nextString(), type = AttributeType.STRING)
                } catch (e: JsonDataException) {
                    // JSON null, arrays and objects are skipped and give null here.
                    reader.skipValue()
                    null
                }

            }
        }
    }

    override fun toJson(writer: JsonWriter, dto: AttributeDto?) {
        when (dto?.type) {
            // toLong throws NumberFormatException if a LONG dto holds non-numeric text.
            AttributeType.LONG -> writer.value(dto.value.toLong())
            AttributeType.BOOLEAN -> writer.value(dto.value.toBoolean())
            else -> writer.value(dto?.value ?: "")
        }
    }
}
