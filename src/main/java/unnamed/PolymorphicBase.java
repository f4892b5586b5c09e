/*
 * Abstract root type whose serialization goes through PolymorphicBaseSerializer.
 */
package unnamed;

@SerializedWith(with = PolymorphicBaseSerializer.class)
public abstract class PolymorphicBase {
    public static final PolymorphicBaseCompanion Companion = new PolymorphicBaseCompanion();
}
