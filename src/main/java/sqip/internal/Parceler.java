/*
 * Contract for writing a type to a Parcel and reading it back.
 */
package sqip.internal;

import android.os.Parcel;

/**
 * Writes a value of T to a Parcel and reads it back in the same order.
 */
public interface Parceler<T> {
    T create(Parcel parcel);

    void write(T value, Parcel parcel, int flags);
}
