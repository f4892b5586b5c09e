/*
 * Rebuilds VerificationParameters from a Parcel in the order
 * VerifyBuyerParametersParcelable.writeToParcel writes them: payment source id, buyer action,
 * location token id, then contact.
 */
package sqip.internal.verification.parcelers;

import android.os.Parcel;

import java.util.Objects;

import sqip.BuyerAction;
import sqip.Contact;
import sqip.SquareIdentifier;
import sqip.VerificationParameters;

public final class BuyerVerificationParametersParcelableKt {
  public static final VerificationParameters readVerifyBuyerParams(Parcel parcel) {
    // requireNonNull throws a NullPointerException if the payment source id read is null. The
    // location token string below is checked the same way.
    String paymentSourceId = Objects.requireNonNull(parcel.readString());

    BuyerAction buyerAction = BuyerActionParceler.INSTANCE.create(parcel);
    SquareIdentifier.LocationToken squareIdentifier =
        new SquareIdentifier.LocationToken(Objects.requireNonNull(parcel.readString()));

    Contact contact = ContactParceler.INSTANCE.create(parcel);

    return new VerificationParameters(paymentSourceId, buyerAction, squareIdentifier, contact);
  }
}
