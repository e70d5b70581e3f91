/*
 * Converts alignment between the strings start, center and end and Android Gravity constants,
 * letting a nullable Int field be stored as text.
 */
package com.torsano.domain.entities.theme.builders

import android.view.Gravity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AlignmentSerializer : KSerializer<Int?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        AlignmentSerializer::class.toString(),
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): Int {
        val value = decoder.decodeString()
        // Matching is on the lowercased text, so "Center" or "END" also decode; "center" maps to
        // horizontal centering only, and any other string fails decoding.
        return when (value.lowercase()) {
            "start" -> Gravity.START
            "center" -> Gravity.CENTER_HORIZONTAL
            "end" -> Gravity.END
            else -> throw SerializationException("Unexpected alignment value of $value")
        }
    }

    override fun serialize(encoder: Encoder, value: Int?) {
        // A null value writes nothing, and only the three exact Gravity values are accepted, so a
        // combined value such as Gravity.START plus Gravity.TOP throws.
        if (value != null) {
            val alignment = when (value) {
                Gravity.START -> "start"
                Gravity.CENTER_HORIZONTAL -> "center"
                Gravity.END -> "end"
                else -> throw SerializationException("Unexpected alignment value of $value")
            }
            encoder.encodeString(alignment)
        }
    }
}
