/*
 * Wraps VerificationParameters so they can travel in a Parcel. writeToParcel writes four parts,
 * and CREATOR rebuilds them through readVerifyBuyerParams, which reads them back in the same
 * order.
 */
package sqip.internal.verification.parcelers;

import android.os.Parcel;
import android.os.Parcelable;

import sqip.SquareIdentifier;
import sqip.VerificationParameters;

import unnamed.DefaultConstructorMarker;

public final class VerifyBuyerParametersParcelable implements Parcelable {

  private final VerificationParameters params;
  public static final CREATOR CREATOR = new CREATOR(null);

  public VerifyBuyerParametersParcelable(VerificationParameters params) {
    this.params = params;
  }

  public final VerificationParameters getParams$buyer_verification_release() {
    return params;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(params.getPaymentSourceId());
    BuyerActionParceler.INSTANCE.write(params.getAction(), parcel, flags);
    // The identifier is cast to LocationToken, and only its token id is written. Any other
    // identifier type throws ClassCastException, and the reader always rebuilds a LocationToken.
    parcel.writeString(((SquareIdentifier.LocationToken) params.getSquareIdentifier()).getTokenId());
    ContactParceler.INSTANCE.write(params.getContact(), parcel, flags);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no special contents such as file descriptors are written.
    return 0;
  }

  public static final class CREATOR implements Parcelable.Creator<VerifyBuyerParametersParcelable> {

    public CREATOR(DefaultConstructorMarker marker) {
      this();
    }

    private CREATOR() {
    }

    @Override
    public VerifyBuyerParametersParcelable createFromParcel(Parcel parcel) {
      return new VerifyBuyerParametersParcelable(
          BuyerVerificationParametersParcelableKt.readVerifyBuyerParams(parcel));
    }

    @Override
    public VerifyBuyerParametersParcelable[] newArray(int size) {
      // Returns an array of the requested size with every slot null.
      return new VerifyBuyerParametersParcelable[size];
    }
  }
}
