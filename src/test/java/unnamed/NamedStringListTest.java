/*
 * Round-trips NamedStringList through a Parcel, once through the Parcelable machinery and once by
 * calling writeToParcel and CREATOR directly. The second test reads the raw leading ints to show
 * that a null list writes no item field, and that the creator then leaves items null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NamedStringListTest {
    @Test
    public void listAndTitleComeBackThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new NamedStringList(new ArrayList<>(Arrays.asList("a", "b")), "t"), 0);
        // The position is rewound so that reading starts where writing began.
        parcel.setDataPosition(0);
        NamedStringList back = parcel.readParcelable(null, NamedStringList.class);
        assertEquals(Arrays.asList("a", "b"), back.items);
        assertEquals("t", back.title);
    }

    @Test
    public void nullListWritesNoFieldOneAndReadsBackNull() {
        Parcel parcel = Parcel.obtain();
        new NamedStringList(null, "t").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The first and third ints are compared with fixed values, and the second with dataSize -
        // 8, which is the size left after the first two ints.
        int[] head = {parcel.readInt(), parcel.readInt(), parcel.readInt()};
        assertEquals(Arrays.toString(new int[] {0xFFFF4F45, parcel.dataSize() - 8, 0xFFFF0002}), Arrays.toString(head));
        parcel.setDataPosition(0);
        assertNull(NamedStringList.CREATOR.createFromParcel(parcel).items);
    }
}
