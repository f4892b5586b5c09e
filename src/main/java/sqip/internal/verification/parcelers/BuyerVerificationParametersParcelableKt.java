package sqip.internal.verification.parcelers;

import android.os.Parcel;

import java.util.Objects;

import sqip.BuyerAction;
import sqip.Contact;
import sqip.SquareIdentifier;
import sqip.VerificationParameters;

public final class BuyerVerificationParametersParcelableKt {
  /**
   * Reads in the order VerifyBuyerParametersParcelable writes: source id, action, location token,
   * contact. A null source id or token throws.
   */
  public static final VerificationParameters readVerifyBuyerParams(Parcel p) {
    String paymentSourceId = Objects.requireNonNull(p.readString());

    BuyerAction buyerAction = BuyerActionParceler.INSTANCE.create(p);
    SquareIdentifier.LocationToken squareIdentifier =
        new SquareIdentifier.LocationToken(Objects.requireNonNull(p.readString()));

    Contact contact = ContactParceler.INSTANCE.create(p);

    return new VerificationParameters(paymentSourceId, buyerAction, squareIdentifier, contact);
  }
}
