package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Serializes a PolymorphicBase by its registered concrete subclass. */
public final class PolymorphicBaseSerializer implements KSerializer<PolymorphicBase> {
    private final PolymorphicSerializer<PolymorphicBase> serializer =
            new PolymorphicSerializer<>(JvmClassMappingKt.getKotlinClass(PolymorphicBase.class));

    @Override
    public SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, PolymorphicBase value) {
        serializer.serialize(encoder, value);
    }

    @Override
    public PolymorphicBase deserialize(Decoder decoder) {
        return serializer.deserialize(decoder);
    }
}
