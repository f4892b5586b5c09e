/*
 * Writes a BuyerAction to a Parcel as a type tag string. For Charge and ChargeAndStore, the tag is
 * followed by the amount as an int and the currency constant's name. create reads back the same
 * fields in the same order, so the two methods must change together. Callers use the single shared
 * INSTANCE.
 */
package sqip.internal.verification.parcelers;

import android.os.Parcel;

import sqip.BuyerAction;
import sqip.Currency;
import sqip.Money;
import sqip.internal.Parceler;

import unnamed.Preconditions;

public final class BuyerActionParceler implements Parceler<BuyerAction> {
  public static final BuyerActionParceler INSTANCE = new BuyerActionParceler();

  private BuyerActionParceler() {

  }

  @Override public BuyerAction create(final Parcel parcel) {
    String buyerActionType = parcel.readString();
    // A null tag, or a tag other than the three written by write, falls through to
    // Preconditions.fail.
    if (buyerActionType != null) {
      switch (buyerActionType) {
        case "Store":
          return new BuyerAction.Store();
        case "Charge": {
          int chargeAmountMoneyAmount = parcel.readInt();
          String currencyCodeName = parcel.readString();
          // The currency string must be the exact constant name that write stored through name().
          return new BuyerAction.Charge(new Money(chargeAmountMoneyAmount, Currency.valueOf(currencyCodeName)));
        }
        case "ChargeAndStore": {
          int chargeAmountMoneyAmount = parcel.readInt();
          String currencyCodeName = parcel.readString();
          return new BuyerAction.ChargeAndStore(new Money(chargeAmountMoneyAmount, Currency.valueOf(currencyCodeName)));
        }
        default:
          break;
      }
    }
    Preconditions.fail("BuyerAction must be one of Store, Charge, or ChargeAndStore");
    return null;
  }

  @Override
  public void write(final BuyerAction value, final Parcel parcel, final int flags) {
    // Store writes only its tag. No amount or currency follows it, and create reads none.
    if (value instanceof BuyerAction.Store) {
      parcel.writeString("Store");
    } else if (value instanceof BuyerAction.Charge) {
      parcel.writeString("Charge");
      // The amount is written before the currency because create reads the int first.
      parcel.writeInt(((BuyerAction.Charge)value).getMoney().getAmount());
      parcel.writeString(((BuyerAction.Charge)value).getMoney().getCurrencyCode().name());
    } else if (value instanceof BuyerAction.ChargeAndStore) {
      parcel.writeString("ChargeAndStore");
      parcel.writeInt(((BuyerAction.ChargeAndStore) value).getMoney().getAmount());
      parcel.writeString(((BuyerAction.ChargeAndStore) value).getMoney().getCurrencyCode().name());
    } else {
      // Any other BuyerAction subtype is treated as impossible and stops here.
      Preconditions.unreachable();
    }
  }
}
