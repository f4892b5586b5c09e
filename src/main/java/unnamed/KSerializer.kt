package unnamed

/** A serializer of T in the serialization library's form. */
interface KSerializer<T> : kotlinx.serialization.KSerializer<T>
