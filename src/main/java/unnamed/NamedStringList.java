/*
 * Parcelable pair of a string list and a title, written as one outer field with id 20293 that
 * holds field 1, the list, which is omitted when null, and field 2, the title.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class NamedStringList extends BaseParcelable {
    public static final Parcelable.Creator<NamedStringList> CREATOR = new ParcelCreator(13);
    public final List items;
    public final String title;

    public NamedStringList(ArrayList items, String title) {
        super(0);
        this.items = items;
        this.title = title;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int objectHandle = ParcelWriter.beginField(parcel, 20293);
        List list = this.items;
        if (list != null) {
            int itemsHandle = ParcelWriter.beginField(parcel, 1);
            parcel.writeStringList(list);
            ParcelWriter.endField(parcel, itemsHandle);
        }
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.endField(parcel, objectHandle);
    }
}
