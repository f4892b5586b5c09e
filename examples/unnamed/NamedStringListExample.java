package unnamed;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** A NamedStringList through a Parcel and back, as Bundles and Intents carry it. */
@RunWith(RobolectricTestRunner.class)
public class NamedStringListExample {
    @Test
    public void run() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new NamedStringList(new ArrayList<>(Arrays.asList("front", "back")), "Doors"), 0);
        System.out.println("written: " + parcel.dataSize() + " bytes");
        parcel.setDataPosition(0);
        NamedStringList back = parcel.readParcelable(NamedStringList.class.getClassLoader(), NamedStringList.class);
        System.out.println("read back: " + back.title + " " + back.items);
        parcel.recycle();
    }
}
