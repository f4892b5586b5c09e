/*
 * Writes a NamedStringList with two items and a title into a Parcel, reads it back and prints the
 * byte size, title and items.
 */
package unnamed;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NamedStringListExample {
    @Test
    public void run() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new NamedStringList(new ArrayList<>(Arrays.asList("front", "back")), "Doors"), 0);
        // Rewinds so reading starts at the written object.
        parcel.setDataPosition(0);
        NamedStringList back = parcel.readParcelable(null, NamedStringList.class);
        System.out.println(parcel.dataSize() + " bytes, read back: " + back.title + " " + back.items);
    }
}
