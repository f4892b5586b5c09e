/*
 * beginField and endField bracket each field: the size is first written as 0, then patched once
 * the data length is known.
 */
package unnamed;

import android.os.Parcel;

/** Writes tagged fields: a header int 0xFFFF0000 | id, a size int, the data. A null string is left out. */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endField(Parcel parcel, int handle) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(handle - 4);
        // handle - 4 is the size slot. E.g. handle 8 with data ending at 32 writes a size of 24.
        parcel.writeInt(end - handle);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int handle = beginField(parcel, id);
            parcel.writeString(value);
            endField(parcel, handle);
        }
    }
}
