/*
 * Serializes any enum as a single integer and hands the enum-to-int and int-to-enum mappings to
 * the two supplied functions, so both must agree for values to round-trip.
 */
package app.connection

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class EnumSerializer(serialName: String, private val encoder: (Enum<*>) -> Int, private val decoder: (Int) -> Enum<*>):
    KSerializer<Enum<*>> {
    override val descriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: Enum<*>) {
        // The constructor's encoder function is reached through this because the parameter shadows
        // it.
        encoder.encodeInt(this.encoder(value))
    }
    override fun deserialize(decoder: Decoder): Enum<*> {
        return this.decoder(decoder.decodeInt())
    }
}
