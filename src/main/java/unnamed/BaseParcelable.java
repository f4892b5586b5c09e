package unnamed;

import android.os.Parcelable;

/** Base of the tagged-field parcelables; the int is what describeContents reports. */
public abstract class BaseParcelable implements Parcelable {
    private final int contents;

    protected BaseParcelable(int contents) {
        this.contents = contents;
    }

    @Override
    public int describeContents() {
        return contents;
    }
}
