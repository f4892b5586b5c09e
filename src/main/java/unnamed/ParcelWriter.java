package unnamed;

import android.os.Parcel;

/**
 * Writes the tagged-field format: each field is a header int 0xFFFF0000 | id, a size int, then
 * its data. A null string writes no field.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Writes the header and a size placeholder; returns the handle for endField. */
    public static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Goes back and writes the size of the data since beginField. */
    public static void endField(Parcel parcel, int handle) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(handle - 4);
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
