/*
 * serializer() returns a new PolymorphicBaseSerializer on each call; nothing is cached.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class PolymorphicBaseCompanion {
    public KSerializer<PolymorphicBase> serializer() {
        return new PolymorphicBaseSerializer();
    }
}
