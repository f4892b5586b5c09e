package unnamed;

/** Marks a type whose serializer its Companion provides. */
public @interface Serializable {
}
