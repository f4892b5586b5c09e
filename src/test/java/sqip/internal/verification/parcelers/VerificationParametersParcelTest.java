/*
 * Checks the parcel form of VerificationParameters. A full set of parameters, wrapped in
 * VerifyBuyerParametersParcelable, must come back equal after an Intent is written to a Parcel and
 * read again. Malformed parcels must make the parcelers throw. parcelOf builds those parcels from
 * plain values, in order.
 */
package sqip.internal.verification.parcelers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sqip.BuyerAction;
import sqip.Contact;
import sqip.Country;
import sqip.Currency;
import sqip.Money;
import sqip.SquareIdentifier;
import sqip.VerificationParameters;

@RunWith(RobolectricTestRunner.class)
public class VerificationParametersParcelTest {
    @Test
    public void parametersCrossAnIntentUnchanged() {
        Contact contact = new Contact.Builder().familyName("Doe").email("jo@example.com")
                .addressLines(Arrays.asList("1 Main St", "Apt 2")).city("Austin").region("TX")
                .postalCode("78701").countryCode(Country.US).build("Jo");
        VerificationParameters params = new VerificationParameters("cnon:card",
                new BuyerAction.ChargeAndStore(new Money(1250, Currency.USD)),
                new SquareIdentifier.LocationToken("L1"), contact);
        Intent intent = new Intent().putExtra("params", new VerifyBuyerParametersParcelable(params));

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so reading can only start after rewinding to 0.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // Extras are unparcelled with this loader, which must be able to load the test's
        // Parcelable classes.
        read.setExtrasClassLoader(getClass().getClassLoader());
        VerifyBuyerParametersParcelable back =
                read.getParcelableExtra("params", VerifyBuyerParametersParcelable.class);

        assertEquals(params, back.getParams$buyer_verification_release());
    }

    @Test
    public void badFieldsFailAsTheParcelersSay() {
        // An unknown action name ends in IllegalStateException. A Charge with an unknown currency
        // code ends in IllegalArgumentException.
        assertThrows(IllegalStateException.class, () -> BuyerActionParceler.INSTANCE.create(
                parcelOf("Refund")));
        assertThrows(IllegalArgumentException.class, () -> BuyerActionParceler.INSTANCE.create(
                parcelOf("Charge", 100, "ABC")));
        // The two contact parcels differ only in their first and last values. ZZ as the last value
        // gives IllegalArgumentException, and a null first value gives NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> ContactParceler.INSTANCE.create(
                parcelOf("Jo", null, null, null, -1, null, null, null, "ZZ")));
        assertThrows(NullPointerException.class, () -> ContactParceler.INSTANCE.create(
                parcelOf(null, "Doe", null, null, -1, null, null, null, "US")));
    }

    private static Parcel parcelOf(Object... values) {
        Parcel parcel = Parcel.obtain();
        // An Integer is written with writeInt and anything else, null included, with writeString.
        // So the values must be listed in the order the parceler reads them.
        for (Object value : values) {
            if (value instanceof Integer) {
                parcel.writeInt((Integer) value);
            } else {
                parcel.writeString((String) value);
            }
        }
        parcel.setDataPosition(0);
        return parcel;
    }
}
