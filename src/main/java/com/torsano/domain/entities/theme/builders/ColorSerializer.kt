/*
 * Reads and writes colors as hex strings, turning them into Android packed ARGB integers and back.
 */
package com.torsano.domain.entities.theme.builders

import android.graphics.Color

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ColorSerializer : KSerializer<Int?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        ColorSerializer::class.toString(),
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): Int {
        // Accepts whatever Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, and throws on
        // unparseable text.
        return Color.parseColor(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Int?) {
        if (value != null) {
            // This always writes eight uppercase digits with alpha first, so opaque red becomes
            // #FFFF0000, which parses back to the same Int.
            val color = String.format("%08X", value)
            encoder.encodeString("#$color")
        }
    }
}
