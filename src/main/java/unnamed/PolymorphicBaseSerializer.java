/*
 * The library's polymorphic machinery picks the concrete serializer by type name; this class only
 * supplies the base class and the descriptor.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.AbstractPolymorphicSerializer;

/** Serializes a PolymorphicBase by the concrete subclass registered for it in the serializers module. */
public final class PolymorphicBaseSerializer extends AbstractPolymorphicSerializer<PolymorphicBase> {
    private static final KClass<PolymorphicBase> BASE = JvmClassMappingKt.getKotlinClass(PolymorphicBase.class);
    /**
     * Taken from PolymorphicSerializer, so the descriptor has the library's usual polymorphic
     * shape for this base.
     */
    private final SerialDescriptor descriptor = new PolymorphicSerializer<>(BASE).getDescriptor();

    @Override
    public KClass<PolymorphicBase> getBaseClass() {
        return BASE;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
