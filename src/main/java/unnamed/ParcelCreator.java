package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads the tagged-field parcelables back; kind 13 is NamedStringList. Absent fields stay null. */
public final class ParcelCreator<T> implements Parcelable.Creator<T> {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel in) {
        if (kind != 13) {
            throw new IllegalArgumentException("Unknown parcelable kind " + kind);
        }
        int header = in.readInt();
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = fieldEnd(in, header);
        ArrayList<String> items = null;
        String title = null;
        while (in.dataPosition() < end) {
            header = in.readInt();
            int fieldEnd = fieldEnd(in, header);
            switch (header & 0xFFFF) {
                case 1:
                    items = in.createStringArrayList();
                    break;
                case 2:
                    title = in.readString();
                    break;
                default:
                    break;
            }
            in.setDataPosition(fieldEnd);
        }
        return (T) new NamedStringList(items, title);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) new NamedStringList[size];
    }

    // The size is in the header's top half, or in the next int when that half is 0xFFFF.
    private static int fieldEnd(Parcel in, int header) {
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
        return in.dataPosition() + size;
    }
}
