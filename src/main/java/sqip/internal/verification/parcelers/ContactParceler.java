/*
 * Stores a Contact in a Parcel as nine fields in a fixed order, and create reads them back in that
 * order. All nine are read before any is applied, which keeps the parcel position correct even
 * when some are null. Then only the non-null optional fields are given to the builder, with the
 * given name required last.
 */
package sqip.internal.verification.parcelers;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Objects;

import sqip.Contact;
import sqip.Country;
import sqip.internal.Parceler;

public final class ContactParceler implements Parceler<Contact> {
  public static final ContactParceler INSTANCE = new ContactParceler();

  private ContactParceler() {
  }

  @Override public Contact create(final Parcel parcel) {
    final Contact.Builder contactBuilder = new Contact.Builder();
    String givenName = parcel.readString();
    String familyName = parcel.readString();
    String email = parcel.readString();
    String phone = parcel.readString();
    // This returns null when write stored a null address list.
    ArrayList<String> addressLines = parcel.createStringArrayList();
    String city = parcel.readString();
    String region = parcel.readString();
    String postalCode = parcel.readString();
    String countryCode = parcel.readString();

    if (familyName != null) {
      contactBuilder.familyName(familyName);
    }
    if (email != null) {
      contactBuilder.email(email);
    }
    if (phone != null) {
      contactBuilder.phone(phone);
    }
    // An empty list is treated like a missing one, and the builder is not given any address lines.
    if (addressLines != null && !addressLines.isEmpty()) {
      contactBuilder.addressLines(addressLines);
    }
    if (city != null) {
      contactBuilder.city(city);
    }
    if (region != null) {
      contactBuilder.region(region);
    }
    if (postalCode != null) {
      contactBuilder.postalCode(postalCode);
    }
    if (countryCode != null) {
      // The string must be a Country constant name, as produced by name() in write.
      contactBuilder.countryCode(Country.valueOf(countryCode));
    }

    // A null given name throws a NullPointerException here, after all nine fields have been read.
    Objects.requireNonNull(givenName);
    return contactBuilder.build(givenName);
  }

  @Override public void write(Contact value, Parcel parcel, int flags) {
    parcel.writeString(value.getGiven_name());
    parcel.writeString(value.getFamily_name());
    parcel.writeString(value.getEmail());
    parcel.writeString(value.getPhone());
    parcel.writeStringList(value.getAddress_lines());
    parcel.writeString(value.getCity());
    parcel.writeString(value.getRegion());
    parcel.writeString(value.getPostal_code());
    // A missing country is written as a null string. create reads it back as null and skips it.
    parcel.writeString(value.getCountry_code() != null ? value.getCountry_code().name() : null);
  }
}
