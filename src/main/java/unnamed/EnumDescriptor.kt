/*
 * Builds an ENUM SerialDescriptor step by step. addElement appends parallel name and optional
 * entries, callers may fill propertiesAnnotations at elementIndex, and toSerialDescriptor turns
 * each constant into an OBJECT element.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Collects an enum's serial names, in constant order, with their annotations. */
class EnumDescriptor(private val serialName: String, elementsCount: Int) {
  /** The index of the element added last. */
  @JvmField var elementIndex = -1
  /**
   * The array is sized to elementsCount, so at most that many elements may be added. A slot left
   * null becomes an empty annotation list.
   */
  @JvmField val propertiesAnnotations: Array<MutableList<Annotation>?> = arrayOfNulls(elementsCount)
  private val names = ArrayList<String>(elementsCount)
  private val optional = ArrayList<Boolean>(elementsCount)

  fun addElement(name: String, optional: Boolean) {
    names += name
    this.optional += optional
    elementIndex++
  }

  @OptIn(InternalSerializationApi::class)
  fun toSerialDescriptor(): SerialDescriptor = buildSerialDescriptor(serialName, SerialKind.ENUM) {
    // Each element's descriptor is named serialName.name, e.g. Color and RED give Color.RED.
    names.forEachIndexed { i, name ->
      element(name, buildSerialDescriptor("$serialName.$name", StructureKind.OBJECT),
        propertiesAnnotations[i].orEmpty(), optional[i])
    }
  }
}
