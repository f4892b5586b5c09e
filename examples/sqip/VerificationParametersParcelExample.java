/*
 * Wraps VerificationParameters in VerifyBuyerParametersParcelable and writes an Intent carrying it
 * into a Parcel. It then rebuilds the Intent from the same bytes and prints whether the unwrapped
 * copy equals the original.
 */
package sqip;

import android.content.Intent;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sqip.internal.verification.parcelers.VerifyBuyerParametersParcelable;

/**
 * Parcels VerificationParameters (charge of -Damount cents) through an Intent and reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationParametersParcelExample {
    @Test
    public void run() {
        Contact contact = new Contact.Builder().familyName("Doe").city("Austin")
                .countryCode(Country.US).build("Jo");
        VerificationParameters params = new VerificationParameters("cnon:card",
                new BuyerAction.Charge(new Money(Integer.getInteger("amount", 1250), Currency.USD)),
                new SquareIdentifier.LocationToken("L1"), contact);
        Intent intent = new Intent().putExtra("params", new VerifyBuyerParametersParcelable(params));

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        System.out.println("parcelled " + parcel.dataSize() + " bytes: " + params);
        // Writing leaves the position at the end of the data, so reading must restart from 0.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // The rebuilt extras need this class loader to find VerifyBuyerParametersParcelable when
        // they are unparcelled.
        read.setExtrasClassLoader(getClass().getClassLoader());
        VerificationParameters back = read.getParcelableExtra("params",
                VerifyBuyerParametersParcelable.class).getParams$buyer_verification_release();
        // Data-class equality compares every field, nested Contact and Money included, so true
        // means nothing was lost or changed in the round trip.
        System.out.println("read back: " + back + "\nequal: " + params.equals(back));
    }
}
