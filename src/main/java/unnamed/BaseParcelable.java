/*
 * The describeContents value is fixed at construction: 0, or CONTENTS_FILE_DESCRIPTOR when a
 * subclass writes a file descriptor.
 */
package unnamed;

import android.os.Parcelable;

/** The int is what describeContents reports. */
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
