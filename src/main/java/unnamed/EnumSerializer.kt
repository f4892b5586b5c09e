/*
 * Encodes an enum as its ordinal, indexed against a descriptor whose elements are the constants in
 * values order.
 */
package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes and reads an enum constant by its serial name (the constant's name unless overridden). */
class EnumSerializer<T : Enum<T>>(private val serialName: String, private val values: Array<T>) : KSerializer<T> {
  @JvmField var overriddenDescriptor: EnumDescriptor? = null

  /**
   * The descriptor is built on first use; an overriddenDescriptor set after that is ignored.
   */
  override val descriptor: SerialDescriptor by lazy {
    (overriddenDescriptor ?: EnumDescriptor(serialName, values.size).apply {
      values.forEach { addElement(it.name, false) }
    }).toSerialDescriptor()
  }

  /**
   * The ordinal serves as the element index, so the descriptor's order must match the values
   * order.
   */
  override fun serialize(encoder: Encoder, value: T) = encoder.encodeEnum(descriptor, value.ordinal)

  override fun deserialize(decoder: Decoder): T {
    val index = decoder.decodeEnum(descriptor)
    // Any index outside values, e.g. 3 with three constants, throws SerializationException.
    return values.getOrNull(index)
      ?: throw SerializationException("$index is not a valid enum $serialName index")
  }
}
