/*
 * Parses one NamedStringList from a Parcel: a header, then a total size, then sized fields that it
 * walks until the size runs out.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads tagged-field parcelables (see ParcelWriter) by kind, 13: NamedStringList. Absent fields stay null. */
public final class ParcelCreator<T> implements Parcelable.Creator<T> {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel in) {
        int header = in.readInt();
        // Only the low 16 bits of a header are compared, so the 0xFFFF high bits that ParcelWriter
        // sets don't matter.
        if (kind != 13 || (header & 0xFFFF) != 20293) throw new IllegalArgumentException("kind " + kind + ", header " + header);
        int end = in.readInt() + in.dataPosition();
        ArrayList<String> items = null;
        String title = null;
        while (in.dataPosition() < end) {
            header = in.readInt();
            int fieldEnd = in.readInt() + in.dataPosition();
            if ((header & 0xFFFF) == 1) items = in.createStringArrayList();
            if ((header & 0xFFFF) == 2) title = in.readString();
            // Jumping to each field's end skips unknown ids. A repeated id 1 or 2 overwrites the
            // earlier value.
            in.setDataPosition(fieldEnd);
        }
        return (T) new NamedStringList(items, title);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) new NamedStringList[size];
    }
}
